/*
 * Editor-action listener that puts an error on fp_code_password when the edited text has fewer
 * than four characters.
 */
package com.dravenex.fwd.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class PasswordEditorListener implements TextView.OnEditorActionListener {
	final FindPassActivity activity;

	PasswordEditorListener(FindPassActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getText().toString().length() < 4) {
			activity.fp_code_password.setError("密码必须大于4位");
			// Both branches return false, so the editor action is never consumed and default
			// handling still runs.
			return false;
		}
		return false;
	}

}
