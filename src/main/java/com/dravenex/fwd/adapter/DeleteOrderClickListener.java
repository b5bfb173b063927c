/*
 * Asks for confirmation before deleting an order. It shows a two-button CustomDialog, gives the
 * right button a ConfirmDeleteOrderListener, which does the deletion, and gives the left button a
 * CancelDeleteClickListener, which only closes the dialog. Both receive this listener so they can
 * reach the OrderAdapter through parentAdapter.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.view.CustomDialog;

class DeleteOrderClickListener implements View.OnClickListener {
   final OrderAdapter parentAdapter;
   private final OrderVo order;
   private final int position;

   DeleteOrderClickListener(OrderAdapter paramOrderAdapter, OrderVo paramOrderVo, int paramInt) {
      this.parentAdapter = paramOrderAdapter;
      this.order = paramOrderVo;
      this.position = paramInt;
   }

   public void onClick(View paramView) {
      CustomDialog localCustomDialog = new CustomDialog(this.parentAdapter.activity, "提示", "是否删除该订单？", "取消", "删除");
      localCustomDialog.showTwoButtons();
      localCustomDialog.getRightButton().setOnClickListener(new ConfirmDeleteOrderListener(this, this.order, localCustomDialog, this.position));
      localCustomDialog.getLeftButton().setOnClickListener(new CancelDeleteClickListener(this, localCustomDialog));
   }
}
