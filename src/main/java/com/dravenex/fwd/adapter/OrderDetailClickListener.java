/*
 * Opens OrderDetailActivity for one order, passing the order number as out_trade_no together with
 * an isFinish flag, then plays the forward transition on the adapter's activity.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.activity.OrderDetailActivity;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.utils.AnimationUtil;

class OrderDetailClickListener implements View.OnClickListener {
   final OrderAdapter parentAdapter;
   private final OrderVo order;

   OrderDetailClickListener(OrderAdapter paramOrderAdapter, OrderVo paramOrderVo) {
      this.parentAdapter = paramOrderAdapter;
      this.order = paramOrderVo;
   }

   public void onClick(View paramView) {
      Intent localIntent = new Intent(this.parentAdapter.activity, OrderDetailActivity.class);
      Bundle localBundle = new Bundle();
      // isFinish is true only in adapter mode 2; every other mode passes false.
      if (this.parentAdapter.mode == 2) {
         localBundle.putBoolean("isFinish", true);
      }
      else {
         localBundle.putBoolean("isFinish", false);
      }
      localBundle.putString("out_trade_no", this.order.getOrder_number());
      localIntent.putExtras(localBundle);
      this.parentAdapter.activity.startActivity(localIntent);
      AnimationUtil.transitionForward(this.parentAdapter.activity);
   }
}
