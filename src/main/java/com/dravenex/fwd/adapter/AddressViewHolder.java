/*
 * Holds references to one address row's views: three text fields, a status icon and five buttons.
 */
package com.dravenex.fwd.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	ImageView statusIcon;
	Button editButton;
	Button deleteButton;
	Button setDefaultButton;
	Button selectButton;
	Button confirmButton;
}
