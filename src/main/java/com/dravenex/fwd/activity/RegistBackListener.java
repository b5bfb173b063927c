/*
 * Routes the registration screen's back button to onBackPressed, so it behaves like the system
 * back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Back button listener. */
class RegistBackListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistBackListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.onBackPressed();
    }
  }
