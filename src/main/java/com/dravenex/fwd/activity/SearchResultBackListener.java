/*
 * Makes the search result screen's back button act like the system back key via onBackPressed.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultBackListener(SearchResultActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.onBackPressed();
    }
  }
