/*
 * Guards a discount row's picture button. If AppApplication.loggedIn is false it shows a
 * cancel-or-login dialog; otherwise the click does nothing.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.view.CustomDialog;

class LoginPromptListener implements View.OnClickListener {
	final DiscountAdapter adapter;
	LoginPromptListener(DiscountAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		if (AppApplication.loggedIn == false) {

			CustomDialog dialog = new CustomDialog(adapter.activity, "温馨提示",
					"您当前还未登录！", "取消", "登录");
			dialog.showTwoButtons();
			// Each button listener gets the dialog so it can dismiss it.
			dialog.getRightButton().setOnClickListener(
					new LoginIntentListener(this, dialog));
			dialog.getLeftButton().setOnClickListener(new CancelDialogListener(this, dialog));
		}
	}
}
