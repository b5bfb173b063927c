package com.dravenex.fwd.asynctask;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

/**
 * Left button of the retake dialog ("继续找回"): closes the dialog so more items can be retaken.
 */
class RetakeLeftButtonListener implements View.OnClickListener {
	final RetakeBabyAddAsyncTask task;
	private final CustomDialog dialog;

	RetakeLeftButtonListener(RetakeBabyAddAsyncTask task, CustomDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog closes; the current screen and its retaken items stay as they are.
		dialog.dismiss();
	}
}
