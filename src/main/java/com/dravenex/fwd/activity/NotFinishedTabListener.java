/*
 * Switches OrdersActivity to the unfinished-orders tab, the mirror image of FinishedTabListener.
 * Its button and bar are highlighted with 0xfff04c73 and the finished tab is reset to black on
 * white. The OrdersAsync for NO_FINISH and orders_n is kept in activity.asyn_no and started unless
 * it is already running, with NotFinishedLoadedCallback attached.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.OrdersAsync;

class NotFinishedTabListener implements View.OnClickListener {
    final OrdersActivity activity;

    NotFinishedTabListener(OrdersActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.order_btn_nofinish
                .setTextColor(0xfff04c73);
        activity.btn_nofinish_bar.setBackgroundColor(0xfff04c73);
        activity.order_btn_finish
                .setTextColor(0xff000000);
        activity.btn_finish_bar.setBackgroundColor(0xffffffff);
        activity.asyn_no = OrdersAsync
                .obtain(activity,
                        OrdersActivity.NO_FINISH,
                        activity.orders_n);
        if (activity.asyn_no.getStatus() == AsyncTask.Status.RUNNING) {
        } else {
            activity.asyn_no.executeOnExecutor(AppApplication.threadPool, new Void[0]);
            activity.asyn_no.setListener(new NotFinishedLoadedCallback(this));
        }

    }
}
