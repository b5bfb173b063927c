/*
 * Back button handler for MySaveActivity that routes the tap through onBackPressed, the same path
 * the system back key takes.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class MySaveBackListener implements View.OnClickListener {
    final MySaveActivity activity;

    MySaveBackListener(MySaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
