/*
 * Completes a third-party login when the close callback fires. It shows a toast, marks the app as
 * logged in and stores the activity's type on the current user as its third type. The static
 * success listener is notified if present. Then MeMainActivity is opened and the login screen is
 * finished with the backward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.callback.CloseCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ToastUtil;

class LoginSuccessCallback
        implements CloseCallback {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClose() {
        ToastUtil
                .showToastWithImage(
                        activity
                                .getApplicationContext(),
                        null,
                        "", Toast.LENGTH_SHORT);
        AppApplication.loggedIn = true;
        AppApplication.getInstance().getCurrentUser().setThirdtype(activity.type);

        if (LoginActivity.mSucceListener != null) {
            LoginActivity.mSucceListener.onDismiss();
        }

        activity.startActivity(new Intent(activity, MeMainActivity.class));
        activity.finish();
        AnimationUtil.transitionBackward(activity);

    }
}
