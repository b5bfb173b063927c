package com.dravenex.fwd.activity;

import com.dravenex.fwd.callback.TimeoutCallback;

/** Reloads the search results. */
  class SearchResultReloadListener implements TimeoutCallback {
    final SearchResultActivity activity;

    SearchResultReloadListener(SearchResultActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onTimeout() {
      activity.initData();
    }
  }
