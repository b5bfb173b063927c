/*
 * Handles the pay button of the dialog PayResultHandler shows for status 6001: notifies
 * XiaDanActivity.callBack, finishes the order activity reached through handler.activity, opens
 * OrdersActivity with a backward transition, then dismisses the dialog.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class PayCancelPayListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final PayResultHandler handler;

	PayCancelPayListener(PayResultHandler handler, CustomDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		XiaDanActivity.callBack.onUpdate();
		handler.activity.finish();
		handler.activity.startActivity(new Intent(handler.activity,OrdersActivity.class));
		AnimationUtil.transitionBackward(handler.activity);
		dialog.dismiss();
	}
}
