/*
 * Handles the server reply to a password login. In the first branch it marks the app as logged in,
 * saves the entered mobile and password to preferences, shows a toast, notifies LoginActivity's
 * static success listener if one is set, and goes back. Otherwise it shows a toast and resets the
 * activity's cancel flag; one branch also marks the password field with an error and focuses it.
 */
package com.dravenex.fwd.activity;

import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.BackDataCallback;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.view.ToastUtil;

class LoginResultCallback implements BackDataCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onBackData(Back back) {
        if (back.errno.trim().equals("")) {
            AppApplication.loggedIn = true;
            PreferencesUtils.putString(
                    activity.getApplicationContext(),
                    "", activity.mMobile);
            PreferencesUtils.putString(
                    activity.getApplicationContext(),
                    "", activity.mPassword);

            ToastUtil
                    .showToastWithImage(
                            activity,
                            null,
                            "", Toast.LENGTH_LONG);
            // The listener is static and optional, so it is checked for null before use.
            if (LoginActivity.mSucceListener != null) {
                LoginActivity.mSucceListener.onDismiss();
            }
            activity.onBackPressed();
        } else if (back.errno.trim().equals(
                "")) {
            activity.mPasswordView
                    .setError("");
            activity.focusView = activity.mPasswordView;
            activity.focusView.requestFocus();
            activity.cancel = false;
            ToastUtil
                    .showToastWithImage(activity
                                    .getApplication(), null,
                            "",
                            Toast.LENGTH_LONG);

        } else {
            ToastUtil
                    .showToastWithImage(activity
                                    .getApplication(), null,
                            "",
                            Toast.LENGTH_LONG);
            activity.cancel = false;
        }
        // Runs on every branch, dropping the activity's reference to the finished login task.
        activity.loginTask = null;

    }
}
