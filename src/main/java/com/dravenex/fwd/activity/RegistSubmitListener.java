/*
 * Submit button hands off to attemptRegist, the same method the password field's editor action
 * calls.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Listener on submit button on click. */
  class RegistSubmitListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSubmitListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.attemptRegist();
    }
  }
