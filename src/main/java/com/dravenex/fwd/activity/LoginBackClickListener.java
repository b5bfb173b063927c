/*
 * Makes the login screen's back control call onBackPressed, matching the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
