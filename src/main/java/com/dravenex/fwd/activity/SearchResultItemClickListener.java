/*
 * Opens ProductDetailActivity for the tapped search result. It passes the result's product_id in a
 * bundle and sets isFromSearch to true.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravenex.fwd.utils.AnimationUtil;

/** Opens the product detail of a search result. */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      Bundle bundle = new Bundle();
      // The position includes header rows, so the header count is subtracted. With one header,
      // tapping position 1 reads listitems index 0.
      bundle.putString("product_id", activity.listitems.get(
          position - activity.search_list.getHeaderViewsCount()).getProduct_id());
      Intent intent = new Intent(activity,
          ProductDetailActivity.class);
      intent.putExtra("isFromSearch", true);
      intent.putExtras(bundle);
      activity.startActivity(intent);
      AnimationUtil.transitionForward(activity);
    }
  }
