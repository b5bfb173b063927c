/*
 * Shows a list of Bitmaps, one per ImageView row; a null list reports zero items.
 */
package com.dravenex.fwd.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravenex.fwd.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private List bitmaps;
	private Activity activity;
	private LayoutInflater inflater;

	public ImageAdapter(Activity activity, List bitmaps) {
		this.bitmaps = bitmaps;
		this.activity = activity;
		// Created once from the activity and reused for every row.
		inflater = LayoutInflater.from(this.activity);
	}

	public Bitmap getBitmap(int position) {
		// Returns null while there is no list; an out-of-range position throws from List.get.
		return bitmaps == null ? null : (Bitmap) bitmaps.get(position);
	}

	@Override
	public int getCount() {
		return bitmaps == null ? 0 : bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return getBitmap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A new view is inflated on every call and convertView is not reused, so no row ever
		// carries another position's bitmap.
		view = inflater.inflate(R.layout.simple_image, parent, false);
		ImageView image = (ImageView) view.findViewById(R.id.sig_image);
		image.setImageBitmap(getBitmap(position));
		return view;
	}

}
