/*
 * Holds one grid cell's icon and name views; ChannelGridAdapter keeps it as the cell's tag.
 */
package com.dravenex.fwd.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelGridViewHolder {
	ImageView iconView;
	TextView nameView;
	final ChannelGridAdapter adapter;

	ChannelGridViewHolder(ChannelGridAdapter adapter) {
		this.adapter = adapter;
	}
}
