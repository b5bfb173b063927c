package com.dravenex.fwd.asynctask;

import android.content.Context;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.callback.StringCallback;
import com.dravenex.fwd.utils.PreferencesUtils;

/**
 * Keeps the logged-in user, the Base64 of the serialized User, under "UserInfoData", where
 * AppApplication reads it back at start.
 */
class LoginTaskCallback implements StringCallback {
	final LoginAsyncTask task;

	LoginTaskCallback(LoginAsyncTask task) {
		this.task = task;
	}

	@Override
	public void onString(String str) {
		// The automatic login at start runs without a context.
		Context context = task.context != null ? task.context : AppApplication.getInstance();
		// Each login overwrites the saved user, and str is stored exactly as given.
		PreferencesUtils.putString(context, "UserInfoData", str);
	}
}
