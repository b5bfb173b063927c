/*
 * Closes the order-delete confirmation dialog when its cancel button is pressed, without deleting
 * anything; DeleteOrderClickListener creates it with the dialog it opened.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

class CancelDeleteClickListener implements View.OnClickListener {
   final DeleteOrderClickListener parentClick;
   private final CustomDialog dialog;

   CancelDeleteClickListener(DeleteOrderClickListener paramDeleteOrderClickListener, CustomDialog paramCustomDialog) {
      this.parentClick = paramDeleteOrderClickListener;
      this.dialog = paramCustomDialog;
   }

   public void onClick(View paramView) {
      this.dialog.dismiss();
   }
}
