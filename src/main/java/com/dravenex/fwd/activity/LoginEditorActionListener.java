/*
 * Lets the keyboard's action key submit the login form by calling attemptLogin.
 */
package com.dravenex.fwd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravenex.fwd.R;

class LoginEditorActionListener
        implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public boolean onEditorAction(TextView textview, int actionId,
                                  KeyEvent keyevent) {
        // Matches either the custom R.id.login action or IME_NULL, which the Enter key produces.
        // Returning true consumes the event; returning false leaves default handling in place.
        if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        } else {
            return false;
        }
    }
}
