/*
 * Chooses the status label from the wish's status string: "1" is pending review, "2" approved and
 * "3" rejected. Both the row's container and its title get a separate WishClickListener, and that
 * class decides the target screen from the clicked view. A WishViewHolder kept in the row's tag
 * spares recycled rows the view lookups.
 */
package com.dravenex.fwd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.WishVo;

import java.util.ArrayList;

/**
 * Lists WishVo entries with title, date and review status; a row opens the wish's link, its title
 * the wish's detail.
 */
public class WishAdapter extends BaseAdapter {
	/**
	 * Overwritten on every bind, so it refers only to the row bound last.
	 */
	private WishViewHolder holder;
	/**
	 * Package-private so WishClickListener can start activities from it.
	 */
	Activity activity;
	private ArrayList wishes;

	public WishAdapter(Activity activity, ArrayList wishes) {
		this.activity = activity;
		this.wishes = wishes;
	}

	public WishVo getWish(int position) {
		// Returns null while there is no list; an out-of-range position throws.
		return wishes == null ? null : (WishVo) wishes.get(position);
	}

	@Override
	public int getCount() {
		return wishes == null ? 0 : wishes.size();
	}

	@Override
	public Object getItem(int position) {
		return getWish(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView runs only when getCount is positive, so the list is non-null here.
		final WishVo wish = (WishVo) wishes.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.xy_item, parent, false);
			holder = new WishViewHolder(this);
			holder.container = (LinearLayout) convertView.findViewById(R.id.xy_item_mostPart);
			holder.dateView = (TextView) convertView.findViewById(R.id.xy_item_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.xy_item_title);
			holder.goodsView = (TextView) convertView.findViewById(R.id.xy_item_gogw);
			holder.statusView = (TextView) convertView.findViewById(R.id.xy_item_status);
			convertView.setTag(holder);
		} else {
			holder = (WishViewHolder) convertView.getTag();
		}
		holder.titleView.setText(wish.getTitle());
		holder.dateView.setText(wish.getAdd_date());
		// Two listener instances of the same class; the clicked view's id decides which screen
		// opens.
		holder.container.setOnClickListener(new WishClickListener(this, wish));
		holder.titleView.setOnClickListener(new WishClickListener(this, wish));
		// getStatus must not be null, since equals is called on it.
		if (wish.getStatus().equals("1")) {
			holder.statusView.setText("待审核");
		} else if (wish.getStatus().equals("3")) {
			holder.statusView.setText("审核未通过");
		} else if (wish.getStatus().equals("2")) {
			holder.statusView.setText("审核通过");
		}
		return convertView;
	}

}
