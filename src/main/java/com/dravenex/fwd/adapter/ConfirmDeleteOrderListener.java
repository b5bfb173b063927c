/*
 * Confirms deletion of one order: it logs an analytics event, starts an OrdersDeleteAsyncTask for
 * the order id, attaches a DeleteOrderCallback that carries the row position, and closes the
 * dialog.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.OrdersDeleteAsyncTask;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

class ConfirmDeleteOrderListener implements View.OnClickListener {
   final DeleteOrderClickListener parentClick;
   private final CustomDialog dialog;
   private final OrderVo order;
   private final int position;

   ConfirmDeleteOrderListener(DeleteOrderClickListener paramDeleteOrderClickListener, OrderVo paramOrderVo, CustomDialog paramCustomDialog, int paramInt) {
      this.parentClick = paramDeleteOrderClickListener;
      this.order = paramOrderVo;
      this.dialog = paramCustomDialog;
      this.position = paramInt;
   }

   public void onClick(View paramView) {
      // Mode 1 logs the order_delete_noPayOrder event; every other mode logs
      // order_delete_payOrder.
      if (this.parentClick.parentAdapter.mode == 1) {
    	  MobclickAgent.onEvent(this.parentClick.parentAdapter.activity, "order_delete_noPayOrder");
      }
      else {
    	  MobclickAgent.onEvent(this.parentClick.parentAdapter.activity, "order_delete_payOrder");
      }
      OrdersDeleteAsyncTask localOrdersDeleteAsyncTask = new OrdersDeleteAsyncTask(this.parentClick.parentAdapter.activity, this.order.getOrder_id());
      localOrdersDeleteAsyncTask.executeOnExecutor(AppApplication.threadPool, new Void[0]);
      // The callback is attached after the task has been started, and it holds the position
      // captured when the delete button was bound.
      localOrdersDeleteAsyncTask.setListener(new DeleteOrderCallback(this, this.position));
      this.dialog.dismiss();
   }
}
