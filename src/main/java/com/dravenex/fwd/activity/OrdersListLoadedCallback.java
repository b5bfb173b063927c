package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.IndexCallback;

/**
 * Shows the unfinished orders list, or the empty background.
 */
class OrdersListLoadedCallback implements IndexCallback {
    final OrdersActivity activity;

    OrdersListLoadedCallback(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int result) {
        // A null list leaves the view unchanged; an empty one shows the background, a filled one hides it.
        if (activity.orders_n != null) {
            if (activity.orders_n.size() == 0) {
                activity.order_layout_bg.setVisibility(View.VISIBLE);
            } else {
                activity.order_layout_bg.setVisibility(View.GONE);
                activity.order_adapter.setData(
                        activity.orders_n, OrdersActivity.NO_FINISH);
                activity.order_adapter
                        .notifyDataSetChanged();
            }
        }
    }
}
