package com.dravenex.fwd.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the "loading" dialog the tasks show while they wait for the server.
 */
public class ProgressDialogFactory {

	public static Dialog create(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		// Taps outside do not close it, but the back key still can.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
