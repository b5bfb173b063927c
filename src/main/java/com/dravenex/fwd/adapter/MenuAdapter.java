/*
 * Lists ChannelItem menu entries and keeps a single selection in each item's checked flag. getView
 * colors a checked row pink and shows its tick, and shows other rows white with the tick gone. It
 * also attaches a MenuItemClickListener that checks the tapped item and reports its position to
 * the select listener. uncheckAll clears every flag and redraws.
 */
package com.dravenex.fwd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.ChannelItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	/**
	 * Package-private so MenuItemClickListener can reach the list, the holder and the listener.
	 */
	List items;
	/**
	 * Overwritten in each getView, so it refers to the row bound last, not to any particular row.
	 */
	MenuViewHolder holder;
	private LayoutInflater inflater;
	MenuSelectListener selectListener;

	public MenuAdapter(List items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void uncheckAll() {
		// Each element must be a ChannelItem, or the cast fails during iteration.
		for (ChannelItem item : (List<ChannelItem>) items) {
			item.setChecked(false);
		}
		// The redraw makes visible rows rebind with their cleared flags.
		notifyDataSetChanged();
	}

	public void setSelectListener(MenuSelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null guard.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_item, parent, false);
			holder = new MenuViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.menu_item_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_menu_name);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_menu_check);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		final ChannelItem item = (ChannelItem) getItem(position);
		holder.nameView.setText(item.getIndexName());
		// Both branches set visibility and color, because a recycled row may carry the other
		// state.
		if (item.isChecked()) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#ED6B77"));
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.nameView.setTextColor(Color.WHITE);
		}
		// A new listener is built on each bind, tied to this row's item and position.
		holder.container.setOnClickListener(new MenuItemClickListener(this, item, position));
		return convertView;
	}
}
