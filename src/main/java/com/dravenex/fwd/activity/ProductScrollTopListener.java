/*
 * Smoothly scrolls the product screen's scroll_layout to (0, 0), its top, when clicked.
 * ProductScrollTopAltListener does the same.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Scroll back to top button listener. */
class ProductScrollTopListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductScrollTopListener(ProductDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.scroll_layout.smoothScrollTo(0, 0);
    }
  }
