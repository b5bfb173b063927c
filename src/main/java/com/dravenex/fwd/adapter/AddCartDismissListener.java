/*
 * Closes the add-to-cart result dialog when its cancel button is tapped. AddCartResultListener
 * supplies the dialog.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

class AddCartDismissListener implements View.OnClickListener {
	final AddCartResultListener parent;

	AddCartDismissListener(AddCartResultListener parent, CustomDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	private final CustomDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
