/*
 * Dismisses the not-logged-in dialog from LoginPromptListener when its cancel button is tapped,
 * leaving the user on the current screen.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

class CancelDialogListener implements View.OnClickListener {
	final LoginPromptListener parent;

	CancelDialogListener(LoginPromptListener parent, CustomDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	private final CustomDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
