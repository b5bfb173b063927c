package com.dravenex.fwd.view;

/**
 * Told when the user confirms a MessageDialog.
 */
public interface DialogCallback {
	/**
	 * Runs after the dialog has already been dismissed.
	 */
	void onConfirm();
}
