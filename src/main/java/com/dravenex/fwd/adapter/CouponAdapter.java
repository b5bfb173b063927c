/*
 * Lists YhVo coupons. Each row shows the price, a validity range, a status icon chosen from the
 * coupon's state and a background that alternates by row. The list arrives later through
 * setCoupons, so until then the adapter reports zero rows. getView reuses a CouponViewHolder
 * stored in each row's tag.
 */
package com.dravenex.fwd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.bean.YhVo;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Activity activity;
	private List coupons;
	/**
	 * Overwritten on every getView, so it refers only to the row bound most recently.
	 */
	private CouponViewHolder holder;

	public CouponAdapter(Activity activity) {
		this.activity = activity;
	}

	public YhVo getCoupon(int position) {
		// Returns null before setCoupons; after that, an out-of-range position throws from
		// List.get.
		return coupons == null ? null : (YhVo) coupons.get(position);
	}

	public void setCoupons(List coupons) {
		// Only stores the reference; an already visible list shows the change once
		// notifyDataSetChanged is called.
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		// Reporting zero rows before setCoupons keeps getView from reaching the null list.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.youvi_item, parent, false);
			holder = new CouponViewHolder(this);
			// The tag can be set before the fields are filled because the same holder object is
			// stored.
			convertView.setTag(holder);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.yh_item_bg);
			holder.priceView = (TextView) convertView.findViewById(R.id.yh_item_price);
			holder.timeView = (TextView) convertView.findViewById(R.id.yh_item_time);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.yh_item_status);
			holder.contentView = (TextView) convertView.findViewById(R.id.yh_item_content);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		YhVo coupon = (YhVo) coupons.get(position);
		holder.priceView.setText(coupon.getPrice());
		String startDate = coupon.getStart();
		String endDate = coupon.getEnd();
		// The date range is shown only when both ends are present; otherwise the text is cleared.
		if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
			// For start S and end E the text reads "S至E有效".
			StringBuilder timeContent = new StringBuilder(String.valueOf(startDate)).append("至").append(endDate).append("有效");
			holder.timeView.setText(timeContent.toString());
		} else {
			holder.timeView.setText("");
		}
		// The state must be a number after trimming or this throws; 2, 3 and 4 choose an icon, and
		// any other value shows none.
		switch (Integer.valueOf(coupon.getState().trim())) {
		case 2:
			holder.statusIcon.setBackgroundResource(R.drawable.yh_nouse);
			break;
		case 3:
			holder.statusIcon.setBackgroundResource(R.drawable.yh_overtime);
			break;
		case 4:
			holder.statusIcon.setBackgroundResource(R.drawable.yh_used);
			break;
		default:
			holder.statusIcon.setBackgroundResource(0);
			break;
		}
		// Odd positions get yellow and even ones blue, so rows 0, 1 and 2 show blue, yellow and
		// blue.
		if (position % 2 == 1) {
			holder.background.setBackgroundResource(R.drawable.yh_yellow);
		} else {
			holder.background.setBackgroundResource(R.drawable.yh_blue);
		}
		return convertView;
	}

}
