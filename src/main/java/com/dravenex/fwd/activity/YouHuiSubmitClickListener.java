/*
 * Submits the code typed into the voucher screen by starting AddVolueAsync on the shared thread
 * pool.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;

class YouHuiSubmitClickListener implements View.OnClickListener {

	final YouHuiActivity activity;

	YouHuiSubmitClickListener(YouHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming means input of only spaces reaches the check as an empty string.
		activity.code = activity.addEditText.getText().toString().trim();

		if(!StringUtils.isEmpty(activity.code)) {
			activity.addVolueAsync = new AddVolueAsync(activity);
			activity.addVolueAsync.executeOnExecutor(AppApplication.threadPool);
		}
	}
}
