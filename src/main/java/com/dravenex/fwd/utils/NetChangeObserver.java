package com.dravenex.fwd.utils;

/**
 * 网络状态变化观察者
 */

public class NetChangeObserver {

	/**
	 * 网络连接连接时调用
	 */
	public void onNetworkChanged(NetWorkUtil.NetType type) {
	}

	/**
	 * 没有网络连接
	 */
	public void onNetworkUnavailable() {
	}
}
