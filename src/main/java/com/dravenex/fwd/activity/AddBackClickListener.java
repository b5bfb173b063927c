/*
 * Sends taps on the add screen's back button to the activity's onBackPressed, so they act like the
 * system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/**
 * 返回按钮响应事件
 */
class AddBackClickListener implements View.OnClickListener {
	final AddressAddActivity activity;

	AddBackClickListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
