/*
 * Delegates the back button to onBackPressed, matching the system back key on XinYuan.
 */
package com.dravenex.fwd.activity;

import android.view.View;

//返回按钮的监听器
class XinYuanBackClickListener implements View.OnClickListener {

	final XinYuan activity;

	XinYuanBackClickListener(XinYuan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
