/*
 * Sends the search screen's back button to onBackPressed, so it acts like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

/** Back button listener. */
class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.onBackPressed();
    }
  }
