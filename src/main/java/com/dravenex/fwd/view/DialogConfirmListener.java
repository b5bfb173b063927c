package com.dravenex.fwd.view;

import android.view.View;

/**
 * The single button of a tip: closes the dialog, then tells the callback if there is one.
 */
class DialogConfirmListener implements View.OnClickListener {
	private final CustomDialog dialog;
	private final DialogCallback callback;

	DialogConfirmListener(CustomDialog dialog, DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so the callback is free to open another one.
		dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
