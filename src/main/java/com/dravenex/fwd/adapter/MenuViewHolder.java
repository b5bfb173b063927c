/*
 * Holds one menu row's container, name and tick views for reuse.
 */
package com.dravenex.fwd.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuViewHolder {
	RelativeLayout container;
	TextView nameView;
	ImageView checkIcon;
}
