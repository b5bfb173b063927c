/*
 * Delegates the detail screen's back button to onBackPressed, so it acts like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class XinYuanDetailBackClickListener implements View.OnClickListener {

	final XinYuanDetailActivity activity;

	XinYuanDetailBackClickListener(XinYuanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
