package com.dravenex.fwd.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain view slots for a cart row; it only holds references and sets none itself.
 */
class CartViewHolder {
	/**
	 * The fields are package-private, so only classes in the adapter package can fill or read
	 * them.
	 */
	CheckBox selectCheck;
	ImageView supplyIcon;
	ImageView picView;
	TextView titleText;
	TextView deliveryTimeText;
	EditText colorEdit;
	EditText sizeEdit;
	TextView numberText;
	TextView priceText;
	TextView listPriceText;
	TextView allPriceText;
	TextView subtotalText;
	TextView weightText;
	TextView freightText;
	TextView dutyText;
	Button editButton;
	Button deleteButton;
	TextView consumptionTaxText;
	Button lessButton;
	Button addButton;
	Button imgDeleteButton;

}
