package com.dravenex.fwd.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain view slots for an address editing row; it only holds references and sets none itself.
 */
class AddressEditHolder {
	CheckBox defaultCheck;
	ImageView editIcon;
	ImageView deleteIcon;
	TextView nameText;
	TextView phoneText;
	EditText nameEdit;
	EditText phoneEdit;
	TextView regionText;
	TextView detailText;
	TextView zipText;
	TextView titleText;
	TextView labelText;
	TextView countText;
	TextView dateText;
	TextView priceText;
	Button editButton;
	Button deleteButton;
	TextView statusText;
	Button setDefaultButton;
	Button confirmButton;
	Button cancelButton;

}
