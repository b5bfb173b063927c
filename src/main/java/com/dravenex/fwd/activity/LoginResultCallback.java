package com.dravenex.fwd.activity;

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
                    "", activity.mEmail);
            PreferencesUtils.putString(
                    activity.getApplicationContext(),
                    "", activity.mPassword);

            ToastUtil
                    .showToastWithImage(
                            activity,
                            null,
                            "", 1);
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
                            1);

        } else {
            ToastUtil
                    .showToastWithImage(activity
                                    .getApplication(), null,
                            "",
                            1);
            activity.cancel = false;
        }
        activity.loginTask = null;

    }
}
