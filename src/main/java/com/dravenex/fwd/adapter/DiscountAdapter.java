/*
 * Binds a list of Discount items to rows of the discount list. setData supplies the activity and
 * the list and must come before rows are drawn; until then the count is zero. Each row's views are
 * looked up once into a DiscountViewHolder, kept as the row's tag and refilled on every bind.
 */
package com.dravenex.fwd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 折扣专区的适配器
 */
public class DiscountAdapter extends BaseAdapter {

	/** 商品列表 */
	private ArrayList discounts;

	/** 图片获取对象 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/** 图片显示参数 */
	private DisplayImageOptions displayOptions = UILoaderUtils.getDisplayOptions();
	/**
	 * Package-visible so listeners created here can reach it through their adapter field.
	 */
	Activity activity;

	public Discount getDiscount(int position) {
		// Returns null when the list is null or empty; otherwise a position outside the list makes
		// get throw IndexOutOfBoundsException.
		return discounts != null && discounts.size() != 0 ? (Discount) discounts.get(position) : null;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to it show on the next
	 * bind.
	 */
	public void setData(Activity activity, ArrayList data) {
		this.activity = activity;
		this.discounts = data;
	}

	@Override
	public int getCount() {
		return discounts == null ? 0 : discounts.size();
	}

	@Override
	public Object getItem(int position) {
		return getDiscount(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscountViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.discounts, parent, false);
			holder = new DiscountViewHolder(this);
			
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_dis_mostPart_image);
			holder.title = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_title);
			holder.price = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_middle_price);
			holder.discountText = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_middle_dis);
			holder.discountLabel = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_middle_dis_label);
			holder.picButton = (ImageView) convertView.findViewById(R.id.list_item_dis_mostPart_right_middle_pic);

			holder.country = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_buttom_country);
			holder.bagageImage = (ImageView) convertView.findViewById(R.id.img_bagage);


			holder.supplyImage = (ImageView) convertView.findViewById(R.id.list_item_dis_mostPart_right_buttom_pic);
			holder.sendCountry = (TextView) convertView.findViewById(R.id.list_item_dis_mostPart_right_buttom_send_country);
			holder.overlay = convertView.findViewById(R.id.ceng2);

			convertView.setTag(holder);
		} else {
			holder = (DiscountViewHolder) convertView.getTag();
		}

		Discount discount = getDiscount(position);

		// Both branches set visibility because recycled rows keep the state of the item they
		// showed before.
		if (discount.getNew_type() != null && discount.getNew_type().equals("0")) {
			holder.bagageImage.setVisibility(View.VISIBLE);
		} else {
			holder.bagageImage.setVisibility(View.GONE);
		}

		// 加载图片
		holder.image.setImageResource(R.drawable.default_pic);
		// Placeholders are set before loading so a reused row does not keep showing the previous
		// item's pictures while the new ones load.
		holder.supplyImage.setImageResource(R.drawable.default_pic);

		imageLoader.displayImage(discount.getPic_url(), holder.image, displayOptions);
		imageLoader.displayImage(discount.getSupply_pic(), holder.supplyImage, displayOptions);

		holder.title.setText(discount.getTitle());
		// 显示价格
		if (discount.getDs_price().contains("￥")) {
			// A price already holding the yuan sign is shown as is; "99" becomes "￥99" in the else
			// branch.
			holder.price.setText(discount.getDs_price());

		} else {
			holder.price.setText("￥" + discount.getDs_price());

		}
		// A saving of exactly "0%" hides the discount text, its label and the overlay; INVISIBLE
		// keeps their space so the row layout does not shift.
		if (discount.getYou_save().equals("0%")) {
			holder.discountText.setVisibility(View.INVISIBLE);
			holder.discountLabel.setVisibility(View.INVISIBLE);
			// 隐藏图层
			holder.overlay.setVisibility(View.INVISIBLE);

		} else {
			holder.discountText.setVisibility(View.VISIBLE);
			holder.discountLabel.setVisibility(View.VISIBLE);
			holder.discountText.setText(discount.getYou_save());
			// 显示图层
			holder.overlay.setVisibility(View.VISIBLE);
		}

		// A sale count of 25 shows "25人购买"; zero removes the view with GONE.
		if (discount.getSale() != 0) {
			holder.country.setVisibility(View.VISIBLE);
			holder.country.setText(discount.getSale() + "人购买");

		} else {
			holder.country.setVisibility(View.GONE);
		}
		// Only a null send country hides the field.
		if (discount.getSend_country() != null) {
			holder.sendCountry.setVisibility(View.VISIBLE);
			holder.sendCountry.setText(discount.getSend_country());

		} else {
			holder.sendCountry.setVisibility(View.GONE);
		}

		// A fresh listener is set on each bind; it does nothing when the user is already logged
		// in.
		holder.picButton.setOnClickListener(new LoginPromptListener(this));

		return convertView;
	}


}
