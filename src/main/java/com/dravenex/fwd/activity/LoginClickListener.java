/*
 * Opens LoginActivity from the activity held by the CartConfirmListener parent, plays the forward
 * transition, then closes the given dialog.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class LoginClickListener implements View.OnClickListener {

    final CartConfirmListener parent;
    private final CustomDialog dialog;

    LoginClickListener(CartConfirmListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 跳转到登录页面
        Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(intent);
        AnimationUtil.transitionForward(parent.activity);
        // The dialog is dismissed only after the login screen has been started; the current
        // activity stays open beneath it.
        dialog.dismiss();
    }
}
