/*
 * Back button handler for OrderDefineActivity that defers to onBackPressed, so any back handling
 * the activity defines still applies.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class OrderDefineBackListener implements View.OnClickListener {
    final OrderDefineActivity activity;

    OrderDefineBackListener(OrderDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
