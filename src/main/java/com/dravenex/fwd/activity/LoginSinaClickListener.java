/*
 * Starts Sina Weibo third-party login: logs "login_sina", sets the activity's type to 1 and hands
 * the SinaWeibo platform from ShareSDK to authorize.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.umeng.analytics.MobclickAgent;

/**
 * 新浪登录
 */
class LoginSinaClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSinaClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_sina");
        // Set first so that LoginSuccessCallback can record 1 as the user's third type.
        activity.type = 1;
        Platform plat = ShareSDK.getPlatform(activity,
                SinaWeibo.NAME);
        activity.authorize(plat);
    }

}
