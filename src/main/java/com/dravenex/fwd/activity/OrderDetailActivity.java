/*
 * Shows one order's details, reading out_trade_no and isFinish from the launch extras in onCreate,
 * binding views, hiding the address-editing controls and starting OrderDetailLoadTask on the
 * application thread pool. Given a loaded OrderDetailBean, initData fills in the order number,
 * price, delivery address, one inflated row per product and the totals block, then wires the
 * logistics buttons. Either logistics button opens TransportActivity with order_number as an
 * extra, and the header back button leaves with a backward transition. onDestroy cancels the load
 * task only while it is running.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.OrderDetailBean;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private Button back, address_edit, address_del, address_default,
			address_use;
	/**
	 * The shop_list_* fields point into the most recently inflated product row; initData rebinds
	 * them for each row, so afterwards they refer only to the last row.
	 */
	private TextView title, order_trade_no, order_trade_price, heji, zongjia,
			youhuizongjia, guanshui, xiaofeishui, guoji, weight,
			shop_list_title, shop_list_price, shop_list_oldprice,
			shop_list_dsprice, shop_list_weight, shop_list_tranprice,
			shop_list_xfs, shop_list_number, shop_list_gs;
	private EditText address_ad, address_people, address_phone, shop_list_color,
			shop_list_size;
	private ImageView address_sign, supply, shop_list_pic;
	private LinearLayout shop_list, beishui_layout;
	private TextView beishui_price;
	private RelativeLayout top_checkbox;
	private Button shop_list_editBtn;
	/**
	 * Taken from the launch extras; when false, intView hides both logistics entries.
	 */
	private boolean isFinish;
	/**
	 * out_trade_no comes from the launch extras, while order_number is the value onClick forwards
	 * to TransportActivity.
	 */
	String out_trade_no,order_number;
	private OrderDetailLoadTask async;
	Button wuliu;
	Button wuliuButton;
	/**
	 * Must run after setContentView and before intView or initData, which use these fields without
	 * null checks.
	 */
	private void findById() {
		back = (Button) findViewById(R.id.detail_head_button);
		title = (TextView) findViewById(R.id.detail_head_text);
		wuliu = (Button) findViewById(R.id.detail_head_edit);
		order_trade_no = (TextView) findViewById(R.id.order_detail_number);
		order_trade_price = (TextView) findViewById(R.id.order_detail_price);
		address_edit = (Button) findViewById(R.id.adrs_item_edit);
		address_del = (Button) findViewById(R.id.adrs_item_del);
		address_ad = (EditText) findViewById(R.id.adrs_item_dz);
		address_people = (EditText) findViewById(R.id.adrs_item_person);
		address_phone = (EditText) findViewById(R.id.adrs_item_phone);
		address_use = (Button) findViewById(R.id.adrs_sy);
		address_default = (Button) findViewById(R.id.adrs_mr);
		address_sign = (ImageView) findViewById(R.id.addrs_mtrz);
		supply = (ImageView) findViewById(R.id.order_detail_supply);
		wuliuButton = (Button) findViewById(R.id.order_detail_wuliu);

		shop_list = (LinearLayout) findViewById(R.id.order_detail_shop);

		weight = (TextView) findViewById(R.id.order_detail_weight);
		guoji = (TextView) findViewById(R.id.order_detail_guoji);
		xiaofeishui = (TextView) findViewById(R.id.order_detail_xiaofei);
		guanshui = (TextView) findViewById(R.id.order_detail_guanshui);
		zongjia = (TextView) findViewById(R.id.order_detail_zongjia);
		youhuizongjia = (TextView) findViewById(R.id.order_detail_youhuizongjia);
		heji = (TextView) findViewById(R.id.order_detail_heji);
	}

	/**
	 * Called with the loaded order; every list field is guarded against null or empty before use,
	 * but getProduct_list() is dereferenced unchecked in the loop.
	 */
	public void initData(OrderDetailBean orderDetailBean) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = UILoaderUtils.getDisplayOptions();

		// Each header value is written only when present and non-empty; otherwise the layout's own
		// text stays.
		if (orderDetailBean.getOrder_number() != null && orderDetailBean.getOrder_number().length() > 0) {
			order_trade_no.setText("\u8ba2\u5355\u53f7\uff1a" + orderDetailBean.getOrder_number());
		}
		if (orderDetailBean.getTotal() != null && orderDetailBean.getTotal().getTotal() != null
				&& orderDetailBean.getTotal().getTotal().length() > 0) {
			order_trade_price.setText(orderDetailBean.getTotal().getTotal());
		}
		OrderDetailBean.User_address address = orderDetailBean
				.getUser_address();

		// Product rows and the totals block are built only inside this branch, so an order without
		// a user_address shows neither.
		if (address != null) {
			if (address.address != null && address.address.length() > 0) {
				address_ad.setText(address.address);
			}
			if (address.name_card != null && address.name_card.length() > 0) {
				address_people.setText(address.name_card);
			}
			if (address.tel != null && address.tel.length() > 0) {
				address_phone.setText(address.tel);
			}
			// One params object with 8 px top and bottom margins (setMargins takes pixels) is
			// shared by every inflated row.
			LinearLayout.LayoutParams lltParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lltParams.setMargins(0, 8, 0, 8);

			ArrayList<OrderDetailBean.Product> product_list = orderDetailBean.getProduct_list();
			for (int i = 0; i < product_list.size(); i++) {
				// Inflating with a null parent drops the root's XML layout params, which is why
				// explicit params are set on the next line.
				View shoplist_item = LayoutInflater.from(this).inflate(
						R.layout.shoplist_item, null);
				shoplist_item.setLayoutParams(lltParams);
				top_checkbox = (RelativeLayout) shoplist_item
						.findViewById(R.id.top_checklayout);
				shop_list_title = (TextView) shoplist_item
						.findViewById(R.id.shop_list_title);
				shop_list_editBtn = (Button) shoplist_item
						.findViewById(R.id.shop_list_editBtn);
				shop_list_pic = (ImageView) shoplist_item
						.findViewById(R.id.shop_list_pic);
				shop_list_color = (EditText) shoplist_item
						.findViewById(R.id.shop_list_lolor);
				shop_list_number = (TextView) shoplist_item
						.findViewById(R.id.shop_list_number);
				shop_list_price = (TextView) shoplist_item
						.findViewById(R.id.shop_list_price);
				shop_list_oldprice = (TextView) shoplist_item
						.findViewById(R.id.shop_list_oldprice);
				shop_list_dsprice = (TextView) shoplist_item
						.findViewById(R.id.shop_list_dsprice);
				shop_list_weight = (TextView) shoplist_item
						.findViewById(R.id.shop_list_weight);
				shop_list_tranprice = (TextView) shoplist_item
						.findViewById(R.id.shop_list_tranprice);
				shop_list_xfs = (TextView) shoplist_item
						.findViewById(R.id.shop_list_xfs);
				shop_list_gs = (TextView) shoplist_item
						.findViewById(R.id.shop_list_guans);
				shop_list_size = (EditText) shoplist_item
						.findViewById(R.id.shop_list_size);

				OrderDetailBean.Product good = product_list.get(i);
				// The row layout's selection box and edit button are hidden for every order row.
				top_checkbox.setVisibility(View.GONE);
				shop_list_title.setText(good.title);
				shop_list_editBtn.setVisibility(View.GONE);
				imageLoader.displayImage(good.pic, shop_list_pic, options);
				// The beishui block is made visible only when beishui is "0" and beishui_price is
				// non-empty; otherwise it keeps its inflated visibility.
				if(good.beishui.equals("0")){
					if(!good.beishui_price.isEmpty()){
						beishui_layout = (LinearLayout) shoplist_item.findViewById(R.id.shop_list_bslayout);
						beishui_layout.setVisibility(View.VISIBLE);
						beishui_price = (TextView)shoplist_item.findViewById(R.id.shop_list_bsprice);
						beishui_price.setText(good.beishui_price);
					}
				}
				
				// Quantity is parsed as a double; a non-numeric number makes Double.valueOf throw
				// NumberFormatException, which stops rendering the remaining rows.
				double num = Double.valueOf(good.number);
				shop_list_price.setText(good.price);
				shop_list_oldprice.setText(good.list_price);
				shop_list_oldprice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				// Line total is quantity times ds_price with two decimals, e.g. number "2" and
				// ds_price "12.5" give "25.00".
				shop_list_dsprice
						.setText(String.format("%.2f",
								num * Double.valueOf(good.ds_price)));
				// weight comes as e.g. "1.5kg"; multiply the numeric part by the quantity
				shop_list_weight.setText(String.format("%.2f", num
						* Double.valueOf(good.weight.split("kg")[0]))
						+ "kg");
				shop_list_tranprice.setText(good.cart_freight);
				// These two labels are fixed text and do not come from the bean.
				shop_list_xfs.setText("\uffe5 0.0");
				shop_list_gs.setText("\u5df2\u8865\u8d34");
				// A null or blank color or size is shown as the fixed fallback text.
				if(good.color != null && !good.color.trim().isEmpty()){
					shop_list_color.setText(good.color);
				}else{
					shop_list_color.setText("\u65e0");
				}
				if(good.size!=null && !good.size.trim().isEmpty()){
					shop_list_size.setText(good.size);
				}else{
					shop_list_size.setText("\u65e0");
				}
				
				shop_list_number.setText(good.number);
				// Rows are appended without clearing shop_list, so calling initData again adds a
				// second set of rows.
				shop_list.addView(shoplist_item);
			}
			// Each total is overwritten only when non-empty; the customs label is always fixed
			// text.
			OrderDetailBean.Total total = orderDetailBean.getTotal();
			if(total!=null){
				if(StringUtils.isEmpty(total.getTotal_weight())==false){
					weight.setText(total.getTotal_weight());
				}
				if(StringUtils.isEmpty(total.getTotal_freight())==false){
					guoji.setText(total.getTotal_freight());
				}
				if(StringUtils.isEmpty(total.getTotal_consumption_tax())==false){
					xiaofeishui.setText(total.getTotal_consumption_tax());
				}
				guanshui.setText("\u5df2\u8865\u8d34");
				if(StringUtils.isEmpty(total.getDiscount())==false){
					youhuizongjia.setText(total.getDiscount());
				}
				if(StringUtils.isEmpty(total.getSum())==false){
					zongjia.setText("\u539f\u4ef7:"+total.getSum());
				}
				// The strike-through is applied to the original-price label even when sum is
				// empty.
				zongjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				if(StringUtils.isEmpty(total.getTotal())==false){
					heji.setText(total.getTotal());
				}
				// The logistics buttons get their click listener only here, so before totals
				// arrive, clicking them does nothing.
				wuliu.setOnClickListener(this);
				wuliuButton.setOnClickListener(this);
			}
		}
	}

	/**
	 * Runs after findById; it first shows the header logistics button and then hides it again for
	 * unfinished orders.
	 */
	public void intView() {
		title.setText("\u8ba2\u5355\u8be6\u60c5");
		wuliu.setText("\u7269\u6d41");
		wuliu.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		address_edit.setVisibility(View.GONE);
		address_del.setVisibility(View.GONE);
		address_default.setVisibility(View.GONE);
		address_use.setVisibility(View.GONE);
		address_sign.setVisibility(View.GONE);
		if(!isFinish){
			wuliu.setVisibility(View.GONE);
			wuliuButton.setVisibility(View.GONE);
		}
	}

	/**
	 * super.onBackPressed already finishes; the transition call afterwards sets the exit
	 * animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onClick(View v) {
		// The header edit button and the in-page logistics button share one branch that opens the
		// tracking screen.
		switch (v.getId()) {
		case R.id.detail_head_button:
			onBackPressed();
			break;
		case R.id.detail_head_edit:
		case R.id.order_detail_wuliu:
			Intent intent = new Intent(this, TransportActivity.class);
			intent.putExtra("order_number", order_number);
			startActivity(intent);
			AnimationUtil.transitionForward(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		AppApplication.addActivity(this);
		// Assumes the launching intent carries extras; getExtras returns null otherwise and the
		// next line would throw.
		Bundle b = getIntent().getExtras();
		out_trade_no = b.getString("out_trade_no");
		isFinish = b.getBoolean("isFinish");
		findById();
		intView();

		// Runs on the application's shared pool instead of AsyncTask's default serial executor, so
		// it is not queued behind other tasks.
		async = new OrderDetailLoadTask(this);
		async.executeOnExecutor(AppApplication.threadPool);
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the worker thread; a task that is still pending is not
		// cancelled here.
		if (async != null && async.getStatus() == AsyncTask.Status.RUNNING) {
			async.cancel(true);
		}
		super.onDestroy();
	}

}
