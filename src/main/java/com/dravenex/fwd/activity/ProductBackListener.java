/*
 * Back button handler for ProductDetailActivity that defers to onBackPressed, so any back handling
 * the activity defines still applies.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class ProductBackListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductBackListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
