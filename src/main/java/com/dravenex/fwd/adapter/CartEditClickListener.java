/*
 * Toggles a cart's edit mode from its edit button and refuses while the cart is checked. Leaving
 * edit mode starts a CartFreightTask on the shared thread pool with the cart, its id and the
 * quantity chosen while editing.
 */
package com.dravenex.fwd.adapter;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Cart;

class CartEditClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final Cart cart;
   private final boolean checked;
   private final boolean editing;
   private final int position;

   CartEditClickListener(CartAdapter paramCartAdapter, boolean paramBoolean1, boolean paramBoolean2, Cart paramCart, int paramInt) {
      this.adapter = paramCartAdapter;
      this.checked = paramBoolean1;
      this.editing = paramBoolean2;
      this.cart = paramCart;
      this.position = paramInt;
   }

   public void onClick(View paramView) {
      // Both flags are the values captured when the row was bound; notifyDataSetChanged rebinds
      // the row afterward, so the button label follows the new mode.
      if (this.checked) {
         Toast.makeText(this.adapter.context, "选中时不可编辑", Toast.LENGTH_SHORT).show();
      }
      else if (this.editing) {
         this.cart.setEdit(false);
         new CartFreightTask(this.adapter, this.cart, ((Cart) this.adapter.carts.get(this.position)).getCart_id(), this.cart.getNumber()).executeOnExecutor(AppApplication.threadPool, new Void[0]);
      }
      else {
         this.cart.setEdit(true);
      }
      this.adapter.notifyDataSetChanged();
   }
}
