/*
 * Lists WuliuVo entries, and each row shows the entry's date, description and time in three text
 * views. A WuliuViewHolder kept in the row's tag spares recycled rows the view lookups. A null
 * list reports zero rows.
 */
package com.dravenex.fwd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.WuliuVo;

import java.util.List;

public class WuliuAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public WuliuAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		WuliuViewHolder holder;
		// Views are inflated and looked up only for a fresh row; a recycled row brings its holder
		// in the tag.
		if (convertView == null) {
			holder = new WuliuViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.wuliu_item, parent, false);
			holder.dateView = (TextView) convertView.findViewById(R.id.wuliu_date);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.wuliu_description);
			holder.timeView = (TextView) convertView.findViewById(R.id.wuliu_time);
			convertView.setTag(holder);
		} else {
			holder = (WuliuViewHolder) convertView.getTag();
		}
		WuliuVo item = (WuliuVo) items.get(position);
		items.size();
		// All three texts are set on every bind, so a recycled row does not keep old values.
		holder.dateView.setText(item.getDate());
		holder.descriptionView.setText(item.getDescription());
		holder.timeView.setText(item.getTime());
		return convertView;
	}

}
