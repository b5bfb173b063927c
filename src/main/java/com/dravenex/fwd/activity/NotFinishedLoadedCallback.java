/*
 * Runs when the unfinished-orders load reports back and refreshes OrdersActivity's list with
 * orders_n in NO_FINISH mode.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.IndexCallback;

class NotFinishedLoadedCallback implements IndexCallback {
    final NotFinishedTabListener tabListener;

    NotFinishedLoadedCallback(NotFinishedTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onIndex(int result) {

        // The empty-state background is hidden first and shown again only for an empty list; a
        // null orders_n leaves it hidden and the adapter untouched.
        if (tabListener.activity.order_layout_bg.getVisibility() == View.VISIBLE) {
            tabListener.activity.order_layout_bg
                    .setVisibility(View.GONE);
        }
        if (tabListener.activity.orders_n != null) {
            if (tabListener.activity.orders_n.size() == 0) {
                tabListener.activity.order_layout_bg.setVisibility(View.VISIBLE);
            }
            tabListener.activity.order_adapter.setData(
                    tabListener.activity.orders_n, OrdersActivity.NO_FINISH);
            tabListener.activity.order_adapter
                    .notifyDataSetChanged();
        }
    }
}
