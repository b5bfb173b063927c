/*
 * Grid adapter that shows each ChannelItem's image and name. A cell is inflated only when no view
 * is offered for reuse, and its views are cached in a ChannelGridViewHolder kept as the cell's
 * tag. The image URL is handed to the shared Universal Image Loader singleton with display options
 * from UILoaderUtils, which loads it in the background.
 */
package com.dravenex.fwd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.ChannelItem;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChannelGridAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ChannelGridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		imageLoader = ImageLoader.getInstance();
		displayOptions = UILoaderUtils.getDisplayOptions();
	}

	@Override
	public int getCount() {
		// The constructor's list must not be null, since its size is read without a guard.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelGridViewHolder holder;
		// A null convertView means a fresh cell; otherwise the holder stored in the recycled
		// cell's tag is reused.
		if (convertView == null) {
			holder = new ChannelGridViewHolder(this);
			// attachToRoot is false because the grid attaches the returned cell itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.class_gridview_item, parent, false);
			holder.iconView = (ImageView) convertView.findViewById(R.id.class_gridview_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.class_gridview_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (ChannelGridViewHolder) convertView.getTag();
		}
		ChannelItem item = (ChannelItem) items.get(position);
		// Both image and name are set on every bind, so a recycled cell does not keep the previous
		// item's content.
		imageLoader.displayImage(item.getIndexSelectImage(), holder.iconView, displayOptions);
		holder.nameView.setText(item.getIndexName());
		return convertView;
	}

}
