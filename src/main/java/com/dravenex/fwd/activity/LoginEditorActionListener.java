package com.dravenex.fwd.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dravenex.fwd.R;

class LoginEditorActionListener
        implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public boolean onEditorAction(TextView textview, int i,
                                  KeyEvent keyevent) {
        if (i == R.id.login || i == 0) {
            activity.attemptLogin();
            return true;
        } else {
            return false;
        }
    }
}
