/*
 * Holds one WuliuAdapter row's date, description and time views.
 */
package com.dravenex.fwd.adapter;

import android.widget.TextView;

class WuliuViewHolder {
	TextView dateView;
	TextView descriptionView;
	TextView timeView;
	final WuliuAdapter adapter;

	WuliuViewHolder(WuliuAdapter adapter) {
		this.adapter = adapter;
	}
}
