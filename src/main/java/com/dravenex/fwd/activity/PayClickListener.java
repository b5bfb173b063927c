/*
 * Click listener that starts payment by calling the order activity's payOrder.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {

	final XiaDanActivity activity;

	PayClickListener(XiaDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payOrder();
	}
}
