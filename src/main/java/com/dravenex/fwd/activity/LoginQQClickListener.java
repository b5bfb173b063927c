/*
 * Starts QQ (QZone) third-party login: logs "login_QQ", sets the activity's type to 2 and passes
 * the QZone platform from ShareSDK to authorize.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.umeng.analytics.MobclickAgent;

/**
 * QQ登录
 */
class LoginQQClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginQQClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_QQ");
        // Set first so that LoginSuccessCallback can record 2 as the user's third type.
        activity.type = 2;
        Platform plat = ShareSDK.getPlatform(QZone.NAME);
        activity.authorize(plat);
    }
}
