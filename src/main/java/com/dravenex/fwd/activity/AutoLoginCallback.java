/*
 * Applies the result of an automatic login attempt on the welcome screen to the global logged-in
 * flag and reports the outcome in a toast.
 */
package com.dravenex.fwd.activity;

import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.BackDataCallback;
import com.dravenex.fwd.view.ToastUtil;

/** After trying to auto login, handle return information. */
  class AutoLoginCallback implements BackDataCallback {
    final WelcomeActivity activity;

    AutoLoginCallback(WelcomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onBackData(Back result) {
      // Does nothing when the user is already logged in or the result is null, so this callback
      // never clears an existing login.
      if (!AppApplication.loggedIn) {
        if (result != null) {
          // Errno "0", after trimming, means success. Otherwise the flag stays false and the
          // server's msg is shown.
          if (result.errno.trim().equals("0")) {
            AppApplication.loggedIn = true;
            ToastUtil.showToastWithImage(activity.getApplicationContext(), null,
                "已经为您自动登录", Toast.LENGTH_SHORT);
          } else {
            AppApplication.loggedIn = false;
            ToastUtil.showToastWithImage(activity.getApplicationContext(), null,
                result.msg, Toast.LENGTH_SHORT);
          }
        }
      }
    }
  }
