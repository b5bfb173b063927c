/*
 * Voucher screen. It shows a CouponAdapter list, an entry field and a submit text bound to
 * YouHuiSubmitClickListener. The non-cancelable progress dialog is shared with AddVolueAsync,
 * which shows it around the add call. onResume starts a LoadVoucherListTask only while asyn is
 * null, and onDestroy cancels that task if it is still running.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.CouponAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ProgressDialogFactory;

public class YouHuiActivity extends BaseActivity {
	CouponAdapter adapter;
	public int count = 0;
	ListView listView;
	EditText addEditText;
	private TextView addTextView;
	LoadVoucherListTask asyn;
	AddVolueAsync addVolueAsync;
	Dialog dialog;
	/**
	 * Read by AddVolueAsync.submitCode as the voucher to add, so it must be set before that task
	 * starts.
	 */
	String code;

	/**
	 * Taken from the isCarts intent extra and false when the extra is absent.
	 */
	boolean isCarts;
	private Button detail_head_button;
	private TextView detail_head_text;

	public void initView() {

		listView = (ListView) findViewById(R.id.yh_list);
		addEditText = (EditText) findViewById(R.id.add_yh_edit);
		addTextView = (TextView) findViewById(R.id.add_yh_txt);
		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);
		detail_head_button.setOnClickListener(new YouHuiBackClickListener(this));
		detail_head_text.setText("");
		addTextView.setOnClickListener(new YouHuiSubmitClickListener(this));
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
		setContentView(R.layout.youhui);
		AppApplication.addActivity(this);
		isCarts = getIntent().getBooleanExtra("isCarts", false);
		initView();
		adapter = new CouponAdapter(this);
		listView.setAdapter(adapter);
		listView.setSelector(R.drawable.list_bg_selector);
		dialog = ProgressDialogFactory.create(this);
		// Not cancelable, so the back key cannot dismiss the dialog while AddVolueAsync is
		// running.
		dialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		if ((asyn != null) && (asyn.getStatus() == AsyncTask.Status.RUNNING)) {
			asyn.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// asyn is assigned once, so the list loads only on the first resume. Reloads after a
		// successful add come from AddVolueAsync as separate tasks that are not stored in asyn.
		if (asyn == null) {
			asyn = new LoadVoucherListTask(this);
			asyn.executeOnExecutor(AppApplication.threadPool);
		}
	}

}
