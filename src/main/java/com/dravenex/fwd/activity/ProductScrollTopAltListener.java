/*
 * Second control that smoothly scrolls the product screen's scroll_layout back to the top-left (0,
 * 0), like ProductScrollTopListener.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Second scroll back to top listener. */
class ProductScrollTopAltListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductScrollTopAltListener(ProductDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.scroll_layout.smoothScrollTo(0, 0);
    }
  }
