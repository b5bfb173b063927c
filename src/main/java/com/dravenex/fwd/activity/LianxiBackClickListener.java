/*
 * Makes the Lianxi screen's back control call onBackPressed, matching the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class LianxiBackClickListener implements View.OnClickListener {
    final LianxiActivity activity;

    LianxiBackClickListener(LianxiActivity lianxiactivity) {
        activity = lianxiactivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
