/*
 * Handles the registration reply. On errno "0" it shows a toast and sets the global logged-in
 * flag. It then saves the mobile number and password under "Account" and "Password", and replaces
 * the register screen with MeMainActivity.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.BackDataCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.view.ToastUtil;

/** Regist result callback. */
  class RegistResultCallback implements BackDataCallback {
    final UserRegistTask registTask;

	RegistResultCallback(UserRegistTask registTask) {
		this.registTask = registTask;
	}

	@Override
	public void onBackData(Back result) {
		// Only the exact errno "0" counts as success. Any other value changes nothing and shows
		// nothing.
		if (result.getErrno().equals("0")) {
			ToastUtil.showToastWithImage(registTask.activity.getApplicationContext(), null,
					"注册成功,已经为您自动登录", Toast.LENGTH_SHORT);
			AppApplication.loggedIn = true;
			PreferencesUtils.putString(registTask.activity.getApplicationContext(), "Account",
					registTask.mobile); // phone
			PreferencesUtils.putString(registTask.activity.getApplicationContext(), "Password",
					registTask.password);
			// finish() only schedules the close, so the activity can still start MeMainActivity
			// and set the backward transition afterwards.
			registTask.activity.finish();
			registTask.activity.startActivity(new Intent(registTask.activity, MeMainActivity.class));
			AnimationUtil.transitionBackward(registTask.activity);
		}
	}
  }
