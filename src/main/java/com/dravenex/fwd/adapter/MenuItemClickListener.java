/*
 * Makes the tapped menu item the only checked one, redraws the menu and reports the item's
 * position to the adapter's select listener.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.bean.ChannelItem;

import java.util.List;

class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;
	private final ChannelItem item;
	private final int position;

	MenuItemClickListener(MenuAdapter adapter, ChannelItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (ChannelItem menu : (List<ChannelItem>) adapter.items) {
			menu.setChecked(false);
		}
		item.setChecked(true);
		adapter.holder.checkIcon.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
		// setSelectListener must have been called before any click, since the listener is used
		// without a null check.
		adapter.selectListener.onMenuSelected(position);
	}
}
