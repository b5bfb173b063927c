/*
 * Sends the transport screen's back button to onBackPressed, so it acts like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Back button listener. */
  class TransportBackListener implements View.OnClickListener {
    final TransportActivity activity;

    TransportBackListener(TransportActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.onBackPressed();
    }
  }
