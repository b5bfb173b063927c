/*
 * Lists the user's orders under unfinished and finished tabs. onCreate binds views and, in init,
 * marks the unfinished tab as selected and attaches the header and tab listeners. Every onResume
 * resets the tab highlight, creates a fresh OrderAdapter that reports back through DeleteCallBack,
 * and obtains an OrdersAsync for NO_FINISH with orders_n, starting it on the shared pool unless it
 * is already running. deleteCallBack pushes each result list into the adapter, with its tag
 * choosing the adapter mode, and shows the empty background when the list is empty.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.OrderAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.OrdersAsync;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.callback.DeleteCallBack;
import com.dravenex.fwd.utils.AnimationUtil;

import java.util.LinkedList;

public class OrdersActivity extends BaseActivity implements View.OnClickListener,
		DeleteCallBack {
	private Activity activity;
	private Button head_back;

	private TextView head_text;

	public ListView order_list;

	private Button order_goshop;

	RelativeLayout order_layout_bg;

	ImageView btn_nofinish_bar;

	ImageView btn_finish_bar;

	TextView order_btn_finish;

	TextView order_btn_nofinish;

	OrderAdapter order_adapter;

	LinkedList orders_f = new LinkedList();

	/**
	 * The same list instance is passed to OrdersAsync.obtain on every resume.
	 */
	LinkedList orders_n = new LinkedList();

	OrdersAsync asyn_no;

	/**
	 * Tag and adapter-mode constants; deleteCallBack maps tag NO_FINISH to NO_FINISH mode and tag
	 * 99 to FINISH mode.
	 */
	public static final int NO_FINISH = 1;

	public static final int FINISH = 2;

	private void findById() {
		head_back = (Button) findViewById(R.id.detail_head_button);
		head_text = (TextView) findViewById(R.id.detail_head_text);
		order_list = (ListView) findViewById(R.id.order_list);
		order_goshop = (Button) findViewById(R.id.order_goshop);
		order_btn_nofinish = (TextView) findViewById(R.id.order_btn_nofinish);
		order_btn_finish = (TextView) findViewById(R.id.order_btn_finish);
		btn_nofinish_bar = (ImageView) findViewById(R.id.btn_nofinish_bar);
		btn_finish_bar = (ImageView) findViewById(R.id.btn_finish_bar);
		order_layout_bg = (RelativeLayout) findViewById(R.id.order_layout_bg);
	}

	/**
	 * Highlights the unfinished tab in the accent color, matching the NO_FINISH load that onResume
	 * starts.
	 */
	private void init() {
		head_text.setText("\u6211\u7684\u8ba2\u5355");
		order_btn_nofinish.setTextColor(Color.rgb(240, 76, 115));
		btn_nofinish_bar.setBackgroundColor(Color.rgb(240, 76, 115));
		order_btn_finish.setTextColor(Color.BLACK);

		head_back.setOnClickListener(this);
		order_goshop.setOnClickListener(this);
		order_btn_nofinish.setOnClickListener(new NotFinishedTabListener(this));
		order_btn_finish.setOnClickListener(new FinishedTabListener(this));
	}

	@Override
	public void deleteCallBack(int tag, LinkedList result) {
		// An empty result reveals the empty-state background; a non-empty result does not hide it
		// again here.
		if (result.size() == 0) {
			order_layout_bg.setVisibility(View.VISIBLE);
		}

		switch (tag) {
		case OrdersActivity.NO_FINISH:
			order_adapter.setData(result, OrdersActivity.NO_FINISH);
			order_adapter.notifyDataSetChanged();
			break;
		// Tag 99, not FINISH, is the value that selects finished-order display.
		case 99:
			order_adapter.setData(result, OrdersActivity.FINISH);
			order_adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header back button finishes directly rather than going through onBackPressed.
		case R.id.detail_head_button:
			finish();
			AnimationUtil.transitionBackward(this);
			break;

		// Opens MeMainActivity and closes this screen, so going back does not return to the order
		// list.
		case R.id.order_goshop:
			startActivity(new Intent(this, MeMainActivity.class));
			finish();
			AnimationUtil.transitionForward(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orders);
		AppApplication.addActivity(this);
		activity = this;
		findById();
		init();
	}

	@Override
	protected void onDestroy() {
		if (asyn_no != null && asyn_no.getStatus() == AsyncTask.Status.RUNNING) {
			asyn_no.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The tab styling is reset on every resume, so the unfinished tab is shown as selected
		// each time the screen returns.
		super.onResume();
		order_btn_nofinish.setTextColor(Color.rgb(240, 76, 115));
		btn_nofinish_bar.setBackgroundColor(Color.rgb(240, 76, 115));
		order_btn_finish.setTextColor(Color.BLACK);
		btn_finish_bar.setBackgroundColor(Color.WHITE);

		// A new adapter is built on each resume, which drops the previously shown list until the
		// new load reports back.
		order_adapter = new OrderAdapter(activity);
		order_list.setAdapter(order_adapter);
		order_adapter.setListener(this);
		asyn_no = OrdersAsync.obtain(this, NO_FINISH, orders_n);

		// The listener is attached only on the branch that starts the task; an already running
		// task keeps the listener it had.
		if (asyn_no.getStatus() != AsyncTask.Status.RUNNING) {
			asyn_no.executeOnExecutor(AppApplication.threadPool);
			asyn_no.setListener(new OrdersListLoadedCallback(this));
		}
	}

}
