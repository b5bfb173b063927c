/*
 * Wraps a title-less Dialog built from the dailog layout and keeps its title, message and two
 * buttons, so callers can set the texts and click handlers. The views are looked up once, in the
 * constructor. showTip hides the left button and makes the right one close the dialog, while
 * showTwoButtons makes the left button visible again, so one instance can switch between the two
 * looks.
 */
package com.dravenex.fwd.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.fwd.R;

/**
 * A dialog with a title, a message and two buttons; the caller sets what each button does.
 */
public class CustomDialog {
	private final Dialog dialog;
	private final TextView title;
	private final TextView content;
	private final Button left;
	private final Button right;

	public CustomDialog(Context context) {
		dialog = new Dialog(context);
		// The window feature has to be requested before setContentView, or Dialog throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dailog);
		title = (TextView) dialog.findViewById(R.id.dialog_title);
		content = (TextView) dialog.findViewById(R.id.dialog_content);
		left = (Button) dialog.findViewById(R.id.dialog_left);
		right = (Button) dialog.findViewById(R.id.dialog_right);
	}

	public CustomDialog(Context context, String title, String msg, String leftText, String rightText) {
		this(context);
		setTexts(title, msg, leftText, rightText);
	}

	public void setTexts(String titleText, String msg, String leftText, String rightText) {
		title.setText(titleText);
		content.setText(msg);
		left.setText(leftText);
		right.setText(rightText);
	}

	public void showTwoButtons() {
		left.setVisibility(View.VISIBLE);
		show();
	}

	public void show() {
		dialog.show();
	}

	/** Shows the message alone with one button that closes the dialog. */
	public void showTip(String msg) {
		setTexts("提示", msg, "", "确定");
		left.setVisibility(View.GONE);
		// This replaces any right-button listener the caller set; MessageDialog then replaces it
		// in turn with a listener that carries its callback.
		right.setOnClickListener(new DialogConfirmListener(this, null));
		show();
	}

	public Button getLeftButton() {
		return left;
	}

	public Button getRightButton() {
		return right;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
