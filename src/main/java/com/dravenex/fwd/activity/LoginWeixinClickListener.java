/*
 * Starts WeChat third-party login: logs "login_weixin", sets the activity's type to 3 and hands
 * the Wechat platform from ShareSDK to authorize.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;

/**
 * weixin登录
 */
class LoginWeixinClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginWeixinClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "login_weixin");
        // Set first so that LoginSuccessCallback can record 3 as the user's third type.
        activity.type = 3;
        Platform plat = ShareSDK.getPlatform(activity,
                Wechat.NAME);
        activity.authorize(plat);
    }

}
