/*
 * Lists the user's saved items. onCreate registers the activity with AppApplication and binds the
 * views. Each onResume installs a new empty list and DiscountAdapter, and starts a SavedLoadTask
 * on the shared thread pool when asyn holds none. Tapping a row opens ProductDetailActivity for
 * that item's product id.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.utils.AnimationUtil;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MySaveActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView list;
	private Button detail_head_button;
	private TextView detail_head_text;
	RelativeLayout save_empty;
	//进度条
	LinearLayout prb;

	/**
	 * Raw list of Discount items; onItemClick casts the entry at the tapped position, so it has to
	 * stay in step with the rows the adapter shows.
	 */
	ArrayList listitems;
	DiscountAdapter adapter;
	
	//收藏
	SavedLoadTask asyn;

	public void initView() {
		list = (ListView) findViewById(R.id.save_list);

		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);

		save_empty = (RelativeLayout) findViewById(R.id.save_empty);

		prb = (LinearLayout) findViewById(R.id.goods_prsb);

		// The back button gets a separate listener object holding this activity, while row taps
		// come to onItemClick.
		detail_head_button.setOnClickListener(new MySaveBackListener(this));

		detail_head_text.setText("我的收藏");

		list.setOnItemClickListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save);
		AppApplication.addActivity(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		if(asyn!=null){
			// Only a RUNNING load is cancelled, and this happens before super.onDestroy.
			if(asyn.getStatus()==AsyncTask.Status.RUNNING){
				asyn.cancel(true);
			}
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(MySaveActivity.this,
				ProductDetailActivity.class);
		Bundle extras = new Bundle();
		// A blank product id falls back to "0", so the detail screen receives a product_id extra
		// on both branches.
		if (!StringUtils.isBlank(((Discount) listitems.get(position)).getProduct_id())) {
			extras.putString("product_id", ((Discount) listitems.get(position))
					.getProduct_id());
		} else {
			extras.putString("product_id", "0");
		}
		intent.putExtras(extras);
		startActivity(intent);
		AnimationUtil.transitionForward(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		listitems = new ArrayList<Object>();
		adapter = new DiscountAdapter();
		list.setAdapter(adapter);
		// Each resume resets the list and adapter and loads again, unless a load is still running;
		// SavedLoadTask clears asyn when it ends.
		if (asyn == null) {
			asyn = new SavedLoadTask(this);
			asyn.executeOnExecutor(AppApplication.threadPool);
		}
	}

}
