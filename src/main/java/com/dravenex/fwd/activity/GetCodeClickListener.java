/*
 * On click, reads the mobile number from FindPassActivity and checks it with InfoCheckUtils. A
 * valid number is stored in the static phoneNumber and a new FindPassTask runs on the shared
 * AppApplication pool. An invalid one puts an error on the field and focuses it.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.utils.InfoCheckUtils;

class GetCodeClickListener implements View.OnClickListener {
	final FindPassActivity activity;

	GetCodeClickListener(FindPassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// state is set before validation, so it becomes 1 even when the number is rejected.
		activity.state = 1;
		activity.mobile = activity.fp_code_mobile.getText()
				.toString();

		if (InfoCheckUtils.isMobileNumber(activity.mobile)) {
			FindPassActivity.phoneNumber = activity.mobile;
			activity.async = new FindPassTask(activity);
			activity.async.executeOnExecutor(AppApplication.threadPool, new Void[0]);
		}else {
			activity.fp_code_mobile.setError("手机号不合法");
			activity.fp_code_mobile.requestFocus();
		}
	}

}
