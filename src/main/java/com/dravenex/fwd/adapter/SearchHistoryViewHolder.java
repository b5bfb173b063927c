/*
 * Caches the keyword TextView of one search-history row, created by SearchHistoryAdapter.
 */
package com.dravenex.fwd.adapter;

import android.widget.TextView;

class SearchHistoryViewHolder {
   final SearchHistoryAdapter adapter;
   TextView tagText;

   SearchHistoryViewHolder(SearchHistoryAdapter paramSearchHistoryAdapter) {
      this.adapter = paramSearchHistoryAdapter;
   }
}
