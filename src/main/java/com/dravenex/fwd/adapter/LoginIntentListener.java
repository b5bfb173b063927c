/*
 * Handles the login button of the not-logged-in dialog. It opens LoginActivity from the discount
 * list's activity, applies the forward transition animation, then closes the dialog.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.activity.LoginActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class LoginIntentListener implements View.OnClickListener {
	final LoginPromptListener parent;
	
	LoginIntentListener(LoginPromptListener parent, CustomDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	private final CustomDialog dialog;
	@Override
	public void onClick(View v) {
		// The activity is reached through parent.adapter.
		parent.adapter.activity.startActivity(new Intent(parent.adapter.activity,LoginActivity.class));
		AnimationUtil.transitionForward(parent.adapter.activity);
		dialog.dismiss();

	}
}
