/*
 * Toggles a cart's selection from its checkbox and updates the adapter's selectedCartIds,
 * totalPrice and the shared total label to match. Rows in edit mode refuse selection with a toast,
 * which together with CartEditClickListener keeps checked and editing exclusive.
 */
package com.dravenex.fwd.adapter;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.fragment.ShopCarFragment;

import java.text.DecimalFormat;

class CartCheckClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final Cart cart;
   private final boolean checked;
   private final DecimalFormat format;
   private final int position;

   CartCheckClickListener(CartAdapter paramCartAdapter, Cart paramCart, boolean paramBoolean, int paramInt, DecimalFormat paramDecimalFormat) {
      this.adapter = paramCartAdapter;
      this.cart = paramCart;
      this.checked = paramBoolean;
      this.position = paramInt;
      this.format = paramDecimalFormat;
   }

   public void onClick(View paramView) {
      if (this.cart.isEdit()) {
         Toast.makeText(this.adapter.context, "编辑时不可选中", Toast.LENGTH_SHORT).show();
      }
      else {
         // The change listener is told before the cart, ids and total change.
         adapter.cartChangeListener.onCarCheck();
         // checked is the state when the row was bound, so a click flips it: a checked row
         // subtracts its stored subtotal and an unchecked row adds it, e.g. a total of 30.00 minus
         // 12.50 shows 17.50.
         if (this.checked) {
            this.cart.setChecked(false);
            adapter.selectedCartIds.remove(((Cart) adapter.carts.get(this.position)).getCart_id());
            adapter.totalPrice = (adapter.totalPrice - this.cart.getCartAllSum());
            // A negative result from subtracting is clamped to zero.
            if (adapter.totalPrice < 0.00D) {
               adapter.totalPrice = 0.00D;
            }
            ShopCarFragment.txtAllPrice.setText(this.format.format(adapter.totalPrice));
         }
         else {
            this.cart.setChecked(true);
            adapter.selectedCartIds.add(((Cart) adapter.carts.get(this.position)).getCart_id());
            adapter.totalPrice += this.cart.getCartAllSum();
            ShopCarFragment.txtAllPrice.setText(this.format.format(adapter.totalPrice));
         }
      }
      adapter.notifyDataSetChanged();
   }
}
