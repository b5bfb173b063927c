/*
 * Tracks connectivity in static state and passes each change to registered observers.
 * registerNetworkReceiver registers one shared instance on the application context, for both the
 * system connectivity action and a custom one. Each matching broadcast sets connected and, when
 * online, currentNetType through NetWorkUtil. Then notifyObservers calls onNetworkChanged or
 * onNetworkUnavailable on every non-null observer. Because all state is static, isConnected
 * reports the last broadcast seen and stays false until one arrives.
 */
package com.dravenex.fwd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {
	/**
	 * 存储注册网络状态变化观察者s
	 */
	private static ArrayList observers = new ArrayList();
	/**
	 * 网络变化时, 接收到的广播变量，用于供自己判断
	 */
	private static BroadcastReceiver receiver;
	/**
	 * 标识网络当前可用标识量, 供外部调用
	 */
	private static Boolean connected = false;
	/**
	 * 当前已连接网络类型
	 */
	private static NetWorkUtil.NetType currentNetType;

	/**
	 * 供外部提取网络状态标识
	 *
	 * @return the boolean
	 */
	public static Boolean isConnected() {
		return connected;
	}

	/**
	 * 注册网络状态广播接收器
	 * Register network receiver.
	 *
	 * @param context the context
	 */
	public static void registerNetworkReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("zw.android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registering on the application context ties the receiver to the process rather than to
		// the calling activity.
		context.getApplicationContext().registerReceiver(getReceiver(), filter);
	}

	/**
	 * 获取监听器类的私有静态变量BroadcastReceiver receiver
	 *
	 * @return the receiver
	 */
	private static BroadcastReceiver getReceiver() {
		if (null == receiver) {
			// Created once on first use and reused after that.
			receiver = new NetworkStateReceiver();
		}
		return receiver;
	}

	/**
	 * 添加网络状态观察者
	 *
	 * @param observer the observer
	 */
	public static void addObserver(NetChangeObserver observer) {
		if (observers == null) {
			observers = new ArrayList();
		}
		// Duplicates are not checked, so an observer added twice is notified twice per change.
		observers.add(observer);
	}

	/**
	 * 网络变化通知，向每一个注册的观察者发送通知
	 */
	private void notifyObservers() {
		// Observers are called in the order they were added, on the thread running onReceive.
		for (int i = 0; i < observers.size(); i++) {
			NetChangeObserver observer = (NetChangeObserver) observers.get(i);
			if (null != observer) {
				if (isConnected()) {
					observer.onNetworkChanged(currentNetType);
				} else {
					observer.onNetworkUnavailable();
				}
			}
		}
	}

	/**
	 * 接收网络变化广播
	 * 检测当前网络状态, 赋值给相应静态变量
	 *
	 * @param context the context
	 * @param intent  the data for intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Caches the instance the system delivered to, so getReceiver returns it from then on.
		receiver = this;

		String action = intent.getAction();
		if (action.equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") || action.equalsIgnoreCase("zw.android.net.conn.CONNECTIVITY_CHANGE")) {
			if (!NetWorkUtil.isNetworkAvailable(context)) {
				connected = false;
			} else {
				// currentNetType is refreshed only while online, so after a disconnect it keeps
				// the last connected type.
				currentNetType = NetWorkUtil.getNetType(context);
				connected = true;
			}
			notifyObservers();
		}
	}
}
