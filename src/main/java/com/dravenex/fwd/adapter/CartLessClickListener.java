/*
 * Lowers a cart's quantity by one but never below 1, e.g. 3 becomes 2 while 1 stays 1, then
 * rebinds the list so the row shows the new number.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.bean.Cart;

class CartLessClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final Cart cart;

   CartLessClickListener(CartAdapter paramCartAdapter, Cart paramCart) {
      this.adapter = paramCartAdapter;
      this.cart = paramCart;
   }

   public void onClick(View paramView) {
      int less = Integer.parseInt(this.cart.getNumber());
      if (less >= 2) {
         less--;
      }
      this.cart.setNumber(String.valueOf(less));
      this.adapter.notifyDataSetChanged();
   }
}
