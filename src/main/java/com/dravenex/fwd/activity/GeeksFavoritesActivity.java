/*
 * Shows a non-pageable list of discount products for the "id" passed in the intent, under an
 * optional title. A GeeksFavoritesLoadTask is started on the app thread pool in onCreate and
 * cancelled in onDestroy if still running. Tapping a row opens ProductDetailActivity with that
 * row's product_id. The static activity field exposes the most recently created instance. When the
 * screen was opened from a push, going back starts MeMainActivity.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GeeksFavoritesActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private Button detail_head_button;
	private TextView detail_head_text;
	DiscountAdapter adapter;
	String id;
	XListView goods_list;
	/**
	 * onItemClick indexes this list, so it must hold the same items in the same order as the rows
	 * the adapter shows.
	 */
	ArrayList<Discount> listitems = new ArrayList<Discount>();
	LinearLayout prb;
	GeeksFavoritesLoadTask asyn = null;
	private boolean isFromPush = false;

	private void findById() {
		goods_list = (XListView) this.findViewById(R.id.goods_list);
		detail_head_button = (Button) this
				.findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
		prb = (LinearLayout) this.findViewById(R.id.goods_prsb);
	}

	/**
	 * Set in onCreate to the newest instance and never cleared in this class.
	 */
	static Activity activity;

	public static Activity getActivity() {
		return activity;
	}

	public void onBackPressed() {
		super.onBackPressed();
		// When opened from a push, MeMainActivity is started before finishing, so back lands on
		// the main screen rather than leaving the app.
		if (isFromPush) {
			Intent mainIntent = new Intent(this, MeMainActivity.class);
			this.startActivity(mainIntent);
			this.finish();
			AnimationUtil.transitionBackward(GeeksFavoritesActivity.this);
		} else {
			this.finish();
			AnimationUtil.transitionBackward(GeeksFavoritesActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// getExtras() returns null when the intent has no extras, and the next line would then
		// fail, so callers must always pass extras containing "id".
		Bundle bundle = this.getIntent().getExtras();
		id = bundle.getString("id");
		isFromPush = bundle.getBoolean("isFromPush", false);
		this.setContentView(R.layout.goodslist);
		AppApplication.addActivity(this);
		findById();
		// Falls back to "极客最爱" when no "title" extra is given.
		String title = bundle.getString("title", "极客最爱");
		detail_head_text.setText(title);
		detail_head_button
				.setOnClickListener(new GeeksFavoritesBackListener(this));
		adapter = new DiscountAdapter();
		// Uses a scroll listener from UILoaderUtils that is built around the shared ImageLoader
		// instance.
		goods_list.setOnScrollListener(UILoaderUtils.getScrollListener(ImageLoader.getInstance()));
		goods_list.setDivider(null);
		// Pull-to-load and pull-to-refresh are both off, so the list shows only what the single
		// load task delivers.
		goods_list.setPullLoadEnable(false);
		goods_list.setPullRefreshEnable(false);
		goods_list.setOnItemClickListener(this);
		asyn = new GeeksFavoritesLoadTask(this);
		asyn.executeOnExecutor(AppApplication.threadPool);

	}

	@Override
	protected void onDestroy() {
		if (asyn != null) {
			if (asyn.getStatus() == AsyncTask.Status.RUNNING) {
				asyn.cancel(true);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The click position counts header views, so it is shifted back. With one header, position
		// 3 maps to listitems index 2.
		if (listitems.get(position - goods_list.getHeaderViewsCount())
				.getProduct_id() != null) {
			bundle.putString("product_id",
					listitems.get(position - goods_list
							.getHeaderViewsCount()).getProduct_id());
		}
		// When the row has no product_id, the detail screen is still started, only without that
		// extra.
		Intent it = new Intent(this, ProductDetailActivity.class);
		it.putExtras(bundle);
		// Registers this screen with ProductDetailActivity's productListActivities list before
		// starting it.
		ProductDetailActivity.productListActivities.add(this);
		startActivity(it);
		AnimationUtil.transitionForward(this);
	}
}
