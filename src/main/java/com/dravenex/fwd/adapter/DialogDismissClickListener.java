/*
 * Cancel handler for CartAdapter's delete dialog; it closes the dialog and leaves the cart list,
 * selection and total as they were.
 */
package com.dravenex.fwd.adapter;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final AlertDialog dialog;

   DialogDismissClickListener(CartAdapter paramCartAdapter, AlertDialog paramAlertDialog) {
      this.adapter = paramCartAdapter;
      this.dialog = paramAlertDialog;
   }

   public void onClick(View paramView) {
      this.dialog.dismiss();
   }
}
