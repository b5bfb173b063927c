/*
 * Validates the password-reset form and starts a FindPassTask on the shared thread pool. An empty
 * code shows an inline message on the static fp_code_text view. An invalid mobile number puts an
 * error on its field. In either case no task is started.
 */
package com.dravenex.fwd.activity;

import android.text.TextUtils;
import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.utils.InfoCheckUtils;

class FindPassSubmitClickListener implements View.OnClickListener {

	final FindPassActivity activity;

	FindPassSubmitClickListener(final FindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fp_code.getText().length() == 0 && TextUtils.isEmpty(activity.fp_code.getText())) {
			FindPassActivity.fp_code_text.setText("验证码不能为空！");
			FindPassActivity.fp_code_text.setVisibility(View.VISIBLE);
		} else {
			activity.mobile = FindPassActivity.fp_code_mobile.getText().toString();
			// The mobile number is stored and checked before the code and password are copied. A
			// bad number returns here and leaves those fields unchanged.
			if (!InfoCheckUtils.isMobileNumber(activity.mobile)) {
				FindPassActivity.fp_code_mobile.setError("手机号不合法");
				FindPassActivity.fp_code_mobile.requestFocus();
				return;
			}
			// The values are copied onto the activity before the task is built, because
			// FindPassTask receives only the activity.
			activity.state = 2;
			activity.code = activity.fp_code.getText().toString();
			activity.password = activity.fp_code_password.getText().toString();

			activity.async = new FindPassTask(activity);
			activity.async.executeOnExecutor(AppApplication.threadPool);
		}
	}

}
