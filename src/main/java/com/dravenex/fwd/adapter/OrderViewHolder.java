/*
 * Fields for the buttons, texts, images and layout of one order row, together with the
 * OrderAdapter the holder was created for.
 */
package com.dravenex.fwd.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
   Button payButton;
   TextView numberText;
   ImageView deleteView;
   TextView quantityText;
   TextView waysText;
   ImageView picView;
   TextView timeText;
   RelativeLayout centerLayout;
   final OrderAdapter parent;
   TextView titleText;
   TextView priceText;
   TextView statusText;
   ImageView logoView;
   TextView taxText;

   OrderViewHolder(OrderAdapter paramOrderAdapter) {
      this.parent = paramOrderAdapter;
   }
}
