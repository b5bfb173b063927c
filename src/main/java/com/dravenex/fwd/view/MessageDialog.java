package com.dravenex.fwd.view;

import android.content.Context;

/**
 * A message with one confirm button. A callback set before show belongs to that one dialog.
 */
public class MessageDialog {
	private static DialogCallback callback;

	public static void setCallback(DialogCallback dialogCallback) {
		callback = dialogCallback;
	}

	public static void show(Context context, String msg) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.showTip(msg);
		// Replaces the close-only listener that showTip set, adding the callback.
		dialog.getRightButton().setOnClickListener(new DialogConfirmListener(dialog, callback));
		// Cleared so the next dialog does not inherit this callback.
		callback = null;
	}
}
