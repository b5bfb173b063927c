/*
 * Caches the views of one discount row so DiscountAdapter.getView looks them up once per inflated
 * row and refills them when the row is reused.
 */
package com.dravenex.fwd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DiscountViewHolder {
	final DiscountAdapter adapter;

	DiscountViewHolder(DiscountAdapter adapter) {
		this.adapter = adapter;
	}

	View overlay;
	ImageView image;
	TextView title;
	TextView price;
	TextView discountText;
	TextView discountLabel;
	ImageView picButton;

	TextView country;
	ImageView bagageImage;

	ImageView supplyImage;
	TextView sendCountry;
}
