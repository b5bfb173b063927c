/*
 * Opens the adapter's delete confirmation for the row position captured when getView bound the
 * delete button; nothing is removed until the user confirms.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final int position;

   CartDeleteClickListener(CartAdapter paramCartAdapter, int paramInt) {
      this.adapter = paramCartAdapter;
      this.position = paramInt;
   }

   public void onClick(View paramView) {
      this.adapter.showDeleteDialog(this.position);
   }
}
