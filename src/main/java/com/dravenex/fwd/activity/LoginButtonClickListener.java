/*
 * Handles the login button: records a "login_login" analytics event, then leaves input checks and
 * the request to LoginActivity.attemptLogin.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 登录
 */
class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_login");
        activity.attemptLogin();
    }

}
