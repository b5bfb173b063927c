/*
 * Lets the keyboard submit registration. attemptRegist runs when the action id is R.id.regist_pass
 * or IME_NULL, and returning true consumes the event. Any other action returns false and gets
 * default handling.
 */
package com.dravenex.fwd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravenex.fwd.R;

/** Editor action listener on the password field. */
class RegistEditorActionListener implements TextView.OnEditorActionListener {
    final RegistActivity activity;

    RegistEditorActionListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
      if (id == R.id.regist_pass || id == EditorInfo.IME_NULL) {
        activity.attemptRegist();
        return true;
      }
      return false;
    }
  }
