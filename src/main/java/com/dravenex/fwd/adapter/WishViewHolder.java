/*
 * Holds one wish row's container, date, title, goods and status views; WishAdapter keeps it as the
 * row's tag.
 */
package com.dravenex.fwd.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class WishViewHolder {
	LinearLayout container;
	TextView dateView;
	TextView titleView;
	TextView goodsView;
	TextView statusView;
	final WishAdapter adapter;

	WishViewHolder(WishAdapter adapter) {
		this.adapter = adapter;
	}
}
