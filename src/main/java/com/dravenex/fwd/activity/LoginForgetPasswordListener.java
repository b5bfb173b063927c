/*
 * Opens the password recovery screen (FindPassActivity) from the login screen after logging a
 * "login_forgetPW" analytics event, then plays the forward transition. The login activity is not
 * finished, so it stays on the back stack.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码
 */
class LoginForgetPasswordListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetPasswordListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_forgetPW");
        activity.startActivity(new Intent(activity,
                FindPassActivity.class));
        AnimationUtil.transitionForward(activity);
    }

}
