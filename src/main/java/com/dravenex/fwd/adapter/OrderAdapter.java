/*
 * Shows a list of OrderVo orders, one row each, in two layouts chosen by the mode passed to
 * setData. The activity comes from the constructor, while setData supplies the list and mode and
 * should be called before rows are drawn; a null list gives a count of zero. getView fills a
 * cached OrderViewHolder and chooses texts, colours and the logo by the order's numeric status. A
 * mode other than 1 then overrides parts of that. Every bind attaches new pay, detail and delete
 * listeners that hold the order shown, so reused rows act on their current order.
 */
package com.dravenex.fwd.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.callback.DeleteCallBack;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class OrderAdapter extends BaseAdapter{

	LinkedList orders;
	DeleteCallBack listener;
	/**
	 * 1 selects the layout with the order title; any other value selects the completed layout with
	 * quantity and payment way.
	 */
	int mode;
	Activity activity;
	public OrderAdapter(Activity activity){
		this.activity=activity;
	}
	
	
	public void setListener(DeleteCallBack listener){
		this.listener=listener;
	}

	public void setData(LinkedList orders,int mode){
		this.orders=orders;
		this.mode=mode;
	}
	
	@Override
	public int getCount() {
		return orders==null?0:orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {

			holder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.order_item, parent, false);
			
			holder.numberText=(TextView)convertView.findViewById(R.id.order_item_number);
			holder.timeText=(TextView)convertView.findViewById(R.id.order_item_time);
			holder.titleText=(TextView)convertView.findViewById(R.id.order_item_title);
			holder.picView=(ImageView)convertView.findViewById(R.id.order_item_pic);
			holder.payButton=(Button)convertView.findViewById(R.id.order_item_btn_jiesuan);
			holder.priceText=(TextView)convertView.findViewById(R.id.order_item_price);
			holder.statusText=(TextView)convertView.findViewById(R.id.order_item_status);
			holder.quantityText=(TextView)convertView.findViewById(R.id.order_item_shuliang);
			holder.deleteView=(ImageView)convertView.findViewById(R.id.order_item_delete);
			holder.taxText=(TextView)convertView.findViewById(R.id.order_item_isbeishui);
			holder.logoView=(ImageView)convertView.findViewById(R.id.order_item_logo);

			holder.waysText=(TextView)convertView.findViewById(R.id.order_item_ways);
			holder.centerLayout=(RelativeLayout)convertView.findViewById(R.id.order_item_center);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// The list is raw, so each element is cast; a non-OrderVo element throws
		// ClassCastException.
		OrderVo order = (OrderVo) orders.get(position);
		
	
		holder.numberText.setText(order.getOrder_number());
		holder.timeText.setText("下单时间： "+order.getOrder_date());
		
		List products=order.getProducts();
		// Only orders with at least one product show a picture; status, price and the pay and
		// detail listeners are set for every order.
		if(products!=null&&products.size()>0){
			OrderVo.products product=(OrderVo.products)products.get(0);
			ImageLoader.getInstance().displayImage(product.product_pic, holder.picView, UILoaderUtils.getDisplayOptions());
		}

		// Status is a string parsed here, and a non-numeric value makes Integer.valueOf throw
		// NumberFormatException. Each case sets the status text and colour, price, tax label, pay
		// button text and logo.
		switch (Integer.valueOf(order.getStatus())) {
		case 1:
			holder.statusText.setText("未支付");
			holder.statusText.setTextColor(activity.getResources().getColor(R.color.red1));

			holder.priceText.setText(order.getOrder_payment());
			holder.taxText.setVisibility(View.GONE);
			holder.payButton.setText("结算");
			
			holder.logoView.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 2:
			holder.statusText.setText("已支付");
			holder.statusText.setTextColor(Color.GREEN);
			holder.priceText.setText(order.getOrder_payment());
			holder.taxText.setVisibility(View.GONE);
			holder.payButton.setText("再次购买");
			
			holder.logoView.setBackgroundColor(Color.TRANSPARENT);
			
			
			break;
		// Status 3 shows only the tariff still due, with the tax label visible and the pay button
		// asking to settle it.
		case 3:
			holder.statusText.setText("已支付");
			holder.statusText.setTextColor(Color.GREEN);
			holder.priceText.setText(order.getTariff_payment());
			holder.taxText.setVisibility(View.VISIBLE);
			holder.payButton.setText("结算");
			holder.logoView.setBackgroundResource(R.drawable.lg_shui);
			Log.d("-->>", "3");
			break;
		// Status 4 adds the order and tariff payments. Each must contain the yuan sign, or split
		// leaves no index 1 and throws.
		case 4:

			holder.statusText.setText("已支付");
			holder.statusText.setTextColor(Color.rgb(64, 152, 32));
			// The two payments are added: "￥10" and "￥2" show as "￥12.00(含被税费￥2)".
			holder.priceText.setText("￥"+new DecimalFormat("0.00").format(Double.valueOf(order.getOrder_payment().split("￥")[1])+Double.valueOf(order.getTariff_payment().split("￥")[1]))+"("+"含被税费"+order.getTariff_payment()+")");
			holder.taxText.setVisibility(View.GONE);
			holder.payButton.setText("再次购买");
			holder.logoView.setBackgroundColor(Color.TRANSPARENT);
			Log.d("-->>", "4");
			break;
		// Status 5 is unpaid, with the lg_ygq logo and a buy-again button.
		case 5:

			holder.statusText.setText("未支付");
			holder.statusText.setTextColor(activity.getResources().getColor(R.color.red1));
			holder.priceText.setText(order.getOrder_payment());
			holder.taxText.setVisibility(View.GONE);
			holder.payButton.setText("重新购买");
			holder.logoView.setBackgroundResource(R.drawable.lg_ygq);
			Log.d("-->>", "5");
			break;
		// Any other number, including 0 or 6, is treated as completed.
		default:
			holder.statusText.setText("已完成");
			holder.statusText.setTextColor(Color.GREEN);
			holder.priceText.setText(order.getOrder_payment());
			holder.taxText.setVisibility(View.GONE);
			holder.payButton.setText("再次购买");
			holder.logoView.setBackgroundColor(Color.TRANSPARENT);
			break;
		}
		
		// A non-1 mode overwrites the status text, colour and price set by the switch above, so
		// every order reads as completed in black.
		if(mode!=1){
			holder.titleText.setVisibility(View.GONE);
			holder.statusText.setText("已完成");
			holder.priceText.setText(order.getOrder_payment());
			int countOrders=0;
			for(int i=0;products!=null&&i<products.size();i++){
				OrderVo.products product=(OrderVo.products)products.get(i);
				// Quantities are strings summed as integers: numbers "2" and "3" give "商品数量 ： 5".
				countOrders+=Integer.valueOf(product.number);
			}
			holder.quantityText.setVisibility(View.VISIBLE);
			holder.quantityText.setText("商品数量 ： "+countOrders);
			holder.waysText.setVisibility(View.VISIBLE);
			
			holder.waysText.setText("支付方式："+order.getOrder_mode());
			
			holder.statusText.setText("已完成");
			holder.statusText.setTextColor(Color.BLACK);
		
		}else{
			// These visibilities are set in both branches so rows reused after a mode change show
			// correctly.
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(order.getOrder_title());
			
			holder.quantityText.setVisibility(View.GONE);
			holder.waysText.setVisibility(View.GONE);
		}
		
		//click
		holder.payButton.setOnClickListener(new PayClickListener(this, order, products));
		holder.centerLayout.setOnClickListener(new OrderDetailClickListener(this, order));
		// The delete listener also gets the position captured at bind time.
		holder.deleteView.setOnClickListener(new DeleteOrderClickListener(this, order, position));
		
		return convertView;
	}

	
	
}
