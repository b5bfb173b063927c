/*
 * Wish screen with two tabs and a pull-to-refresh XListView. onCreate starts a LoadWishGoodsTask
 * for the goods list on the shared thread pool. In init, onLoadMore and onRefresh, a non-null
 * wishGoodsAsyncTask blocks any new load. onResume loads the wish list with a LoadWishListTask
 * only while status is NO and no such task is stored. onDestroy cancels either task if it is still
 * running.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.adapter.WishAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.xlistview.XListView;
import com.dravenex.fwd.xlistview.XListViewListener;

import java.util.ArrayList;

public class XinYuan extends BaseActivity implements XListViewListener {
	private Button detail_head_button;
	private Button detail_head_edit;
	private TextView detail_head_text;
	TextView buy_ysh;
	TextView buy_wsh;
	View buy_ysh_bar;
	View buy_wsh_bar;
	/**
	 * Set to YES in init. onResume reloads the wish list only when it is NO.
	 */
	ListStatus status;
	XListView wish_listView;

	DiscountAdapter adapter_ysh;
	WishAdapter adapter_wsh;
	Dialog dialog;
	LoadWishListTask asyn_wsh;
	/**
	 * Starts at 1 and is reset to 1 by onRefresh. onLoadMore leaves it unchanged.
	 */
	int page = 1;

	/**
	 * Raw list. onCreate creates it, and onResume replaces it with an empty list before each
	 * wish-list load.
	 */
	ArrayList wishList;
	ArrayList wishGoodsList = new ArrayList();// 我的愿望

	LoadWishGoodsTask wishGoodsAsyncTask;// 我的愿望

	ImageView buy_wish_empty;

	private void findById() {
		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);
		detail_head_edit = (Button) findViewById(R.id.detail_head_edit);
		buy_ysh = (TextView) findViewById(R.id.buy_ysh);
		buy_wsh = (TextView) findViewById(R.id.buy_wsh);
		buy_ysh_bar = findViewById(R.id.buy_ysh_bar);
		buy_wsh_bar = findViewById(R.id.buy_wsh_bar);
		buy_wish_empty = (ImageView) findViewById(R.id.buy_wish_empty);
		wish_listView = (XListView) findViewById(R.id.wish_list);
	}

	private void init() {
		dialog = ProgressDialogFactory.create(this);

		status = ListStatus.YES;

		detail_head_text.setText("");
		detail_head_edit.setVisibility(View.VISIBLE);
		detail_head_edit.setText("");
		detail_head_edit.setOnClickListener(new XinYuanAddClickListener(this));

		wish_listView.setXListViewListener(this);
		wish_listView.setPullRefreshEnable(true);
		wish_listView.setPullLoadEnable(true);

		// Guarded like onLoadMore and onRefresh, so no second goods load starts while one is
		// stored.
		if (wishGoodsAsyncTask == null) {
			wishGoodsAsyncTask = new LoadWishGoodsTask(this);
			wishGoodsAsyncTask.executeOnExecutor(AppApplication.threadPool);
		}
		// Initial tab styling. The goods tab text and its bar share one highlight colour, while
		// the wish tab gets black text over a white bar.
		buy_ysh.setTextColor(-245645);
		buy_ysh_bar.setBackgroundColor(-245645);
		buy_wsh.setTextColor(Color.BLACK);
		buy_wsh_bar.setBackgroundColor(Color.WHITE);
		detail_head_button.setOnClickListener(new XinYuanBackClickListener(this));

		buy_ysh.setOnClickListener(new ShowGoodsTabListener(this));
		buy_wsh.setOnClickListener(new ShowWishListTabListener(this));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy);
		wishList = new ArrayList();
		findById();
		init();
	}

	@Override
	protected void onDestroy() {
		// Only tasks in the RUNNING state are cancelled, with interruption allowed, before the
		// superclass teardown.
		if ((asyn_wsh != null) && (asyn_wsh.getStatus() == AsyncTask.Status.RUNNING)) {
			asyn_wsh.cancel(true);
		}

		if ((wishGoodsAsyncTask != null) && (wishGoodsAsyncTask.getStatus() == AsyncTask.Status.RUNNING)) {
			wishGoodsAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		if (wishGoodsAsyncTask == null) {
			wishGoodsAsyncTask = new LoadWishGoodsTask(this);
			wishGoodsAsyncTask.executeOnExecutor(AppApplication.threadPool);
		}
	}

	@Override
	public void onRefresh() {
		// Ignored while a load is stored. Otherwise page and list are reset first, so results
		// start again from page 1 instead of being appended.
		if (wishGoodsAsyncTask == null) {
			page = 1;
			wishGoodsList = new ArrayList();
			wishGoodsAsyncTask = new LoadWishGoodsTask(this);
			wishGoodsAsyncTask.executeOnExecutor(AppApplication.threadPool);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The wish list loads at most once per stored task. A second resume does nothing while
		// asyn_wsh is non-null.
		if ((status == ListStatus.NO) && (asyn_wsh == null)) {
			wishList = new ArrayList();
			asyn_wsh = new LoadWishListTask(this);
			asyn_wsh.executeOnExecutor(AppApplication.threadPool);
		}
	}
}
