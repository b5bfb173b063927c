/*
 * Reports whether the device has a connected network, and whether that network is Wi-Fi or some
 * other kind. Both public checks go through getActiveNetwork, which asks ConnectivityManager for
 * the active network; a missing manager or no active network counts as disconnected.
 */
package com.dravenex.fwd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	public enum NetType {
		WIFI, MOBILE, NONE
	}

	/** Told when the network is connected again. */
	public interface netConnectedCallBack {
		void onConnected();
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static NetType getNetType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return NetType.NONE;
		}
		// Any connected type other than Wi-Fi, Ethernet for example, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
	}
}
