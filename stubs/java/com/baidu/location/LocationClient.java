// Stand-in for Baidu's LocationClient: reports only the location a test has set, once per start.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private static volatile BDLocation location;
	private BDLocationListener listener;

	public LocationClient(Context context) {
	}

	/** Test only: the location the device reports from now on; null for none. */
	public static void setLocation(BDLocation where) {
		location = where;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored here; Baidu's client applies the scan span and mode.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		final BDLocation where = location;
		if (where != null && listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveLocation(where));
		}
	}

	/** Ends the updates; this stand-in sends none after start, so there is nothing to end. */
	public void stop() {
	}
}
