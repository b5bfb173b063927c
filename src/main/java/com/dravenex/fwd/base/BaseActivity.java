package com.dravenex.fwd.base;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens: reports each screen's session to Umeng, as MeMainActivity and
 * GuiderActivity do for themselves.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng counts a session from onResume to onPause, so each call needs its pair.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
