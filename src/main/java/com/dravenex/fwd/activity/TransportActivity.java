/*
 * Shows the delivery progress of one order, whose number comes from the "order_number" intent
 * extra. The header shows the current month and year in a font loaded from assets. The list shown
 * by WuliuAdapter is the same list object handed to WuliuAsyncTask on every resume, and the task's
 * result is delivered to WuliuLoadCallback. A running task is cancelled when the screen is
 * destroyed.
 */
package com.dravenex.fwd.activity;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.WuliuAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.WuliuAsyncTask;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * 物流详情页面
 */
public class TransportActivity extends BaseActivity {

	private Button detail_head_button;

	private TextView detail_head_text;

	private TextView txtHeadMonth;
	private TextView txtHeadYear;

	/**
	 * The adapter and the task both receive this same list instance.
	 */
	List list = new ArrayList();// 适配器需要的数据集合

	ListView wuliuListView;

	private WuliuAsyncTask task;

	private String orderId;

	private void findById() {
		wuliuListView = (ListView) findViewById(R.id.wuliuListView);
		// A transparent selector hides the highlight when a row is tapped.
		wuliuListView.setSelector(new ColorDrawable(
				android.R.color.transparent));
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
		setContentView(R.layout.wuliu);

		AppApplication.addActivity(this);
		orderId = getIntent().getStringExtra("order_number");
		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);
		findById();
		detail_head_button.setOnClickListener(new TransportBackListener(this));
		detail_head_text.setText("物流详情");

		txtHeadMonth = (TextView) findViewById(R.id.txtMonth);
		txtHeadYear = (TextView) findViewById(R.id.txtYear);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/elephant.otf");
		txtHeadMonth.setTypeface(typeFace);
		txtHeadYear.setTypeface(typeFace);
		Calendar mCalendar = Calendar.getInstance();
		int currentYear = mCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March yields 2 and is shown as 3.
		int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
		txtHeadMonth.setText(String.valueOf(currentMonth));
		// The year gets a leading slash so the two views read as month/year, for example 3 and
		// /2024.
		txtHeadYear.setText("/" + String.valueOf(currentYear));

		// 将物流进度填充到页面上

		WuliuAdapter adapter = new WuliuAdapter(this, list);
		wuliuListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Cancels only while running, before the base class tears the activity down.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Obtained again on every resume, so the order's progress is requested each time the
		// screen returns. The task is started only when it is not already running.
		task = WuliuAsyncTask.obtain(this, orderId, list);
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			 //异步执行物流信息请求
			 task.executeOnExecutor(AppApplication.threadPool);
			 task.setListener(new WuliuLoadCallback(this));
		}
	}

	
}
