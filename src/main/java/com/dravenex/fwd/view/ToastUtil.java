/*
 * Shows a toast. When an icon resource is given, the default look is replaced by a TextView on the
 * system toast frame, with the icon drawn left of the text.
 */
package com.dravenex.fwd.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts with an optional icon left of the text.
 */
public class ToastUtil {

	/**
	 * Delegates to showToast with the same arguments.
	 */
	public static void showToastWithImage(Context context, Integer icon, String text, int duration) {
		showToast(context, icon, text, duration);
	}

	public static void showToast(Context context, Integer icon, String text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		if (icon != null) {
			TextView view = new TextView(context);
			view.setText(text);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setBackgroundResource(android.R.drawable.toast_frame);
			view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			toast.setView(view);
		}
		toast.show();
	}
}
