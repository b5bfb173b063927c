/*
 * Handles the confirm button of the cart delete dialog: it closes the dialog and starts a
 * DeleteItemTask on the shared thread pool.
 */
package com.dravenex.fwd.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Cart;

class ConfirmCartDeleteListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final AlertDialog dialog;
   private final int position;

   ConfirmCartDeleteListener(CartAdapter paramCartAdapter, AlertDialog paramAlertDialog, int paramInt) {
      this.adapter = paramCartAdapter;
      this.dialog = paramAlertDialog;
      this.position = paramInt;
   }

   public void onClick(View paramView) {
      this.dialog.dismiss();
      // The task gets two strings: the cart id looked up at this position when the button is
      // clicked, and the position itself as text.
      new DeleteItemTask(this.adapter).executeOnExecutor(AppApplication.threadPool, new String[]{ ((Cart) this.adapter.carts.get(this.position)).getCart_id(), String.valueOf(this.position) });
   }
}
