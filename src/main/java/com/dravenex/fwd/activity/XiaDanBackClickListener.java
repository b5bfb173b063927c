/*
 * Makes the on-screen back button of the order screen behave like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class XiaDanBackClickListener implements View.OnClickListener {

	final XiaDanActivity activity;

	XiaDanBackClickListener(XiaDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
