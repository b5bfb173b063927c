/*
 * Holds one coupon row's background, price, date range, status icon and content views;
 * CouponAdapter keeps it as the row's tag.
 */
package com.dravenex.fwd.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
	RelativeLayout background;
	TextView priceView;
	TextView timeView;
	ImageView statusIcon;
	TextView contentView;
	final CouponAdapter adapter;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}

}
