/*
 * On reset, builds a new WuliuAdapter over the transport screen's current list and sets it on
 * wuliuListView, so the list shows that data.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.adapter.WuliuAdapter;
import com.dravenex.fwd.callback.ResetCallback;

/** Callback to load content. */
  class WuliuLoadCallback implements ResetCallback {
    final TransportActivity activity;

    WuliuLoadCallback(TransportActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onReset() {
      WuliuAdapter wuliuAdapter = new WuliuAdapter(activity, activity.list);
      activity.wuliuListView.setAdapter(wuliuAdapter);
    }
  }
