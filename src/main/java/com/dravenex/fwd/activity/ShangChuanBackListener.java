/*
 * Sends the upload screen's back button to onBackPressed, so it acts like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Back button listener. */
class ShangChuanBackListener implements View.OnClickListener {
    final ShangChuanActivity activity;

    ShangChuanBackListener(ShangChuanActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.onBackPressed();
    }
  }
