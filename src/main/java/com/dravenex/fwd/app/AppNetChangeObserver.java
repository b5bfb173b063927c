/*
 * Network observer that forwards every network change to the application's netCallback when one is
 * set; losing the network only runs the base behaviour.
 */
package com.dravenex.fwd.app;

import com.dravenex.fwd.utils.NetChangeObserver;
import com.dravenex.fwd.utils.NetWorkUtil;

class AppNetChangeObserver extends NetChangeObserver {
	final AppApplication application;

	AppNetChangeObserver(AppApplication application) {
		this.application = application;
	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
	}

	@Override
	public void onNetworkChanged(NetWorkUtil.NetType netType) {
		super.onNetworkChanged(netType);
		if (application.netCallback != null) application.netCallback.onConnected();
	}

}
