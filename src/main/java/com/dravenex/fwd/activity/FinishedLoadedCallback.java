/*
 * Runs when the finished-orders load reports back and refreshes OrdersActivity's list with
 * orders_f in adapter mode 2.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.IndexCallback;

class FinishedLoadedCallback implements IndexCallback {
    final FinishedTabListener tabListener;

    FinishedLoadedCallback(FinishedTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onIndex(int result) {
        // The empty-state background is hidden first and shown again only for an empty list; a
        // null orders_f leaves it hidden and the adapter untouched.
        if (tabListener.activity.order_layout_bg.getVisibility() == View.VISIBLE) {
            tabListener.activity.order_layout_bg
                    .setVisibility(View.GONE);
        }
        if (tabListener.activity.orders_f != null) {
            if (tabListener.activity.orders_f.size() == 0) {
                tabListener.activity.order_layout_bg.setVisibility(View.VISIBLE);
            }
            tabListener.activity.order_adapter.setData(
                    tabListener.activity.orders_f, 2);
            tabListener.activity.order_adapter
                    .notifyDataSetChanged();
        }
    }
}
