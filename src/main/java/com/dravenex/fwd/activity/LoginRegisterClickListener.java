/*
 * Opens RegistActivity from the login screen after logging a "login_register" analytics event,
 * then plays the forward transition. The intent is built from the application context rather than
 * the activity, and the login activity is not finished.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */
class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_register");
        activity.startActivity(new Intent(activity
                .getApplicationContext(),
                RegistActivity.class));
        AnimationUtil.transitionForward(activity);
    }

}
