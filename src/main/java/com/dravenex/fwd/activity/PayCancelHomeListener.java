/*
 * Handles the home button of the dialog PayResultHandler shows for status 6001: notifies
 * XiaDanActivity.callBack, finishes the order activity reached through handler.activity, opens
 * MeMainActivity with a forward transition, then dismisses the dialog.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class PayCancelHomeListener implements View.OnClickListener {

	private final CustomDialog dialog;
	final PayResultHandler handler;

	PayCancelHomeListener(PayResultHandler handler, CustomDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		XiaDanActivity.callBack.onUpdate();
		handler.activity.finish();
		handler.activity.startActivity(new Intent(handler.activity, MeMainActivity.class));
		AnimationUtil.transitionForward(handler.activity);
		dialog.dismiss();
	}
}
