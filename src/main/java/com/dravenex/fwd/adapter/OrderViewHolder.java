package com.dravenex.fwd.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one order row; the parent reference ties it to its adapter.
 */
class OrderViewHolder {
   Button actionButton;
   TextView addressText;
   ImageView arrowImage;
   TextView countText;
   TextView dateText;
   ImageView image;
   TextView nameText;
   RelativeLayout container;
   final OrderAdapter parent;
   TextView phoneText;
   TextView priceText;
   TextView statusText;
   ImageView thumbImage;
   TextView totalText;

   OrderViewHolder(OrderAdapter paramOrderAdapter) {
      this.parent = paramOrderAdapter;
   }
}
