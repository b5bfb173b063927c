/*
 * Delegates the voucher screen's back button to onBackPressed, so it behaves like the system back
 * key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

//返回按钮的监听器
class YouHuiBackClickListener implements View.OnClickListener {

	final YouHuiActivity activity;

	YouHuiBackClickListener(YouHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
