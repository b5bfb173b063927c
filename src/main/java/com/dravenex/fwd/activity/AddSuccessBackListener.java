/*
 * Closes the success dialog, finishes the add screen and plays the backward transition from
 * AnimationUtil on it; the activity is reached through the task that showed the dialog.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class AddSuccessBackListener implements View.OnClickListener {
	final AddAddressTask task;
	private final CustomDialog dialog;

	AddSuccessBackListener(AddAddressTask task, CustomDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		task.activity.finish();
		AnimationUtil.transitionBackward(task.activity);
	}
}
