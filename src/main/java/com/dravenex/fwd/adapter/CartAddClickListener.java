/*
 * Raises a cart's quantity by one, up to its number_max; a null limit leaves Integer.MAX_VALUE as
 * the only cap.
 */
package com.dravenex.fwd.adapter;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.bean.Cart;

class CartAddClickListener implements View.OnClickListener {
   final CartAdapter adapter;
   private final Cart cart;
   private final int position;

   CartAddClickListener(CartAdapter paramCartAdapter, int paramInt, Cart paramCart) {
      this.adapter = paramCartAdapter;
      this.position = paramInt;
      this.cart = paramCart;
   }

   public void onClick(View paramView) {
      int max = Integer.MAX_VALUE;
      String numberMax = ((Cart) this.adapter.carts.get(this.position)).getNumber_max();
      if(numberMax!=null) {
    	  max = Integer.parseInt(numberMax);
      }
      int add = Integer.parseInt(this.cart.getNumber());
      // At the limit the quantity is written back unchanged and a toast appears, e.g. with max 5 a
      // quantity of 5 stays 5, while a quantity of 4 becomes 5.
      if (add < max) {
         add++;
      }
      else {
         Toast.makeText(this.adapter.context, "超过限额", Toast.LENGTH_SHORT).show();
      }
      this.cart.setNumber(String.valueOf(add));
      this.adapter.notifyDataSetChanged();
   }
}
