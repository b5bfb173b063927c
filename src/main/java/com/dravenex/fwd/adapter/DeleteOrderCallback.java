/*
 * Runs when an order deletion succeeds: it removes the order at the saved position from
 * OrderAdapter's list, shows a success toast and reports back through the adapter's listener.
 */
package com.dravenex.fwd.adapter;

import android.widget.Toast;

import com.dravenex.fwd.callback.OrderDeletedCallback;
import com.dravenex.fwd.view.ToastUtil;

class DeleteOrderCallback implements OrderDeletedCallback {
   final ConfirmDeleteOrderListener parentClick;
   private final int position;

   DeleteOrderCallback(ConfirmDeleteOrderListener paramConfirmDeleteOrderListener, int paramInt) {
      this.parentClick = paramConfirmDeleteOrderListener;
      this.position = paramInt;
   }

   @Override
   public void onOrderDeleted() {
      this.parentClick.parentClick.parentAdapter.orders.remove(this.position);
      ToastUtil.showToastWithImage(this.parentClick.parentClick.parentAdapter.activity, null, "订单删除成功", Toast.LENGTH_SHORT);
      // The code passed is 99 when the adapter's mode is 2 and 1 otherwise, together with the
      // shortened list.
      this.parentClick.parentClick.parentAdapter.listener.deleteCallBack(this.parentClick.parentClick.parentAdapter.mode == 2 ? 99 : 1, this.parentClick.parentClick.parentAdapter.orders);
   }
}
