/*
 * Receives JPush broadcasts, logs each one, and turns a tapped notification into an activity
 * launch. onReceive branches on the intent action. When a notification is opened,
 * handleNotificationClick parses the JSON extras into type, key and title and passes them to
 * startTargetActivity. That method maps type 1 to the product detail screen, 2 to the geeks
 * favorites screen and 3 to the web view. Each is started as a new task with isFromPush set to
 * true. The custom-message branch calls handleCustomMessage, whose body is empty.
 */
package com.dravenex.fwd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dravenex.fwd.activity.GeeksFavoritesActivity;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.webview.WebviewActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			handleNotificationClick(context, bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent, so a missing flag is logged as
			// disconnected.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 处理通知点击
	 *
	 * @param context the context
	 * @param bundle  the bundle content
	 */
	private void handleNotificationClick(Context context, Bundle bundle) {
		// 通知附带的自定义内容
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		JSONObject extraJson;
		try {
			// A null or non-JSON extras string throws here and is caught below, so the tap opens
			// nothing.
			extraJson = new JSONObject(extras);
			// optInt yields 0 when type is absent or not numeric, and optString yields an empty
			// string for a missing key or title.
			int type = extraJson.optInt("type"); // 类型
			String key = extraJson.optString("key");
			String title = extraJson.optString("title");
			Log.i("-->>", type + " " + title + " " + key);
			startTargetActivity(context, type, key, title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Start the target activity
	 *
	 * @param context the context
	 * @param type    the type of target activity to start  类型
	 * @param key     the id or url
	 * @param title   the title
	 */
	private void startTargetActivity(Context context, int type, String key,
			String title) {
		Bundle newBundle = new Bundle(); // 传递到下一个activity中的参数
		Intent newIntent;
		// Any type other than 1, 2 or 3, including the 0 produced by a missing field, matches no
		// case and starts nothing.
		switch (type) {
			case 1://产品
				newBundle.putString("product_id", key);
				newBundle.putBoolean("isFromPush", true);

				newIntent = new Intent(context, ProductDetailActivity.class);
				// 启动新的activity 需要设置FLAG
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtras(newBundle);
				context.startActivity(newIntent);
				break;
			case 2://极客
				newBundle.putString("", key);
				newBundle.putString("title", title);
				newBundle.putBoolean("isFromPush", true);

				newIntent = new Intent(context, GeeksFavoritesActivity.class);
				// 启动新的activity 需要设置FLAG
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtras(newBundle);
				context.startActivity(newIntent);
				break;
			case 3://网页
				// For web pages the key is passed on as the url extra rather than as an id.
				newIntent = new Intent(context, WebviewActivity.class);
				newBundle.putBoolean("isFromPush", true);
				newBundle.putString("title", title);
				newBundle.putString("url", key);
				// 启动新的activity 需要设置FLAG
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtras(newBundle);
				context.startActivity(newIntent);
				break;

		}
	}

	private void handleCustomMessage(Context context, Bundle bundle) {

	}
}
