/*
 * Switches OrdersActivity to the finished-orders tab. The finished button and bar are highlighted
 * with 0xfff04c73, and the other tab is reset to black text on white. The OrdersAsync obtained for
 * mode 2 and orders_f is started unless it is already running, and FinishedLoadedCallback is
 * attached to refresh the list.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.OrdersAsync;

class FinishedTabListener implements View.OnClickListener {
    final OrdersActivity activity;

    FinishedTabListener(OrdersActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.order_btn_nofinish
                .setTextColor(0xff000000);
        activity.btn_nofinish_bar
                .setBackgroundColor(0xffffffff);
        activity.order_btn_finish
                .setTextColor(0xfff04c73);
        activity.btn_finish_bar
                .setBackgroundColor(0xfff04c73);
        OrdersAsync async = OrdersAsync
                .obtain(activity, 2,
                        activity.orders_f);
        if (async.getStatus() == AsyncTask.Status.RUNNING) {
        } else {
            async.executeOnExecutor(AppApplication.threadPool, new Void[0]);
            async.setListener(new FinishedLoadedCallback(this));
        }
    }
}
