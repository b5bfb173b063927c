package com.dravenex.fwd.activity;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;

/**
 * Keeps the located city in AppApplication.cityName, which the Mine tab shows while logged in.
 */
class LocationReceiverListener implements BDLocationListener {
	final MeMainActivity activity;

	LocationReceiverListener(MeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix without a city keeps the previous cityName.
		if (location == null || location.getCity() == null) {
			return;
		}
		AppApplication.cityName = location.getCity();
		// The Mine tab reads cityName only on resume, so a tab already made is updated here.
		TextView city = (TextView) activity.findViewById(R.id.m_city);
		// findViewById returns null until the Mine tab's layout exists, and the city is shown only
		// while logged in.
		if (city != null && AppApplication.loggedIn) {
			city.setText(AppApplication.cityName);
		}
	}
}
