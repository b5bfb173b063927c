/*
 * When a search reports completion, calls the result screen's initData again so it reloads its
 * results.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.callback.SearchDoneCallback;

/** Reloads the search results. */
  class SearchResultReloadListener implements SearchDoneCallback {
    final SearchResultActivity activity;

    SearchResultReloadListener(SearchResultActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSearchDone() {
      activity.initData();
    }
  }
