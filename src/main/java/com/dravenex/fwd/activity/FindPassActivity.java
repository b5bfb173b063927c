/*
 * Runs the password-recovery screen, which has mobile-number, SMS-code and new-password fields. In
 * onCreate it registers a content observer on the SMS inbox, and onDestroy unregisters it.
 * getSmsFromPhone reads the newest message from one fixed sender sent in the last ten minutes and
 * copies its first six-digit run into the code field. The countdown state and some views are
 * static, so they outlive a single instance and are shared with the static countdownHandler. Click
 * and editor listeners are separate classes that receive this activity.
 */
package com.dravenex.fwd.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPassActivity extends BaseActivity {
	private Button detail_head_button, fp_btn_next;
	private TextView detail_head_text;
	/**
	 * These static views and flags persist across instances. initView reads sign to enable or
	 * disable the get-code button and the mobile field, so a newly created screen keeps their
	 * earlier state. time starts at 120.
	 */
	static Button fp_btn_getCode;
	static EditText fp_code_mobile;
	EditText fp_code, fp_code_password;
	static TextView fp_code_text;
	static boolean sign = true;
	static int time = 120;
	String code, mobile, password;
	int state = 0;
	FindPassTask async = null;
	/**
	 * Static value copied into the mobile field in onCreate, after the views are bound.
	 */
	public static String phoneNumber = "";

	/**
	 * The countdown handler is static and holds no activity. smsHandler is bound to this instance
	 * and handed to the SmsObserver.
	 */
	static Handler countdownHandler = new CountdownHandler();
	public Handler smsHandler = new FindPassHandler(this);

	/**
	 * Returns a strength label, and the order of tests matters because matches() needs the whole
	 * string to fit. "123456" and "abcDEF" give 弱. "abc123" fails every earlier test but fits \w*
	 * and gives 中. "a1!" fits only [\w\W]* and gives 强. An empty string fits \d* and gives 弱.
	 */
	public String checkPassword(String password) {
		if (password.matches("\\d*")) {
			password = "弱";
		} else if (password.matches("[a-zA-Z]+")) {
			password = "弱";
		} else if (password.matches("\\W+$")) {
			password = "弱";
		} else if (password.matches("\\D*")) {
			password = "中";
		} else if (password.matches("[\\d\\W]*")) {
			password = "中";
		} else if (password.matches("\\w*")) {
			password = "中";
		} else if (password.matches("[\\w\\W]*")) {
			password = "强";
		}
		return password;
	}

	private SmsObserver smsObserver;

	private Uri SMS_INBOX = Uri.parse("content://sms/");

	public void getSmsFromPhone() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };
		// 时间
		String selection = " address = '" + 10655027095038l + "'"
				+ " AND date > " + (System.currentTimeMillis() - 10 * 60 * 1000);

		// Sorting by date descending means the single moveToNext below reads only the newest
		// matching message.
		Cursor cusor = cr.query(SMS_INBOX, projection, selection, null,
				"date desc");

		if (cusor != null && cusor.moveToNext()) {
			String smsbody = cusor.getString(cusor.getColumnIndex("body"));

			// find() takes the first run of six digits, so a body containing "1234567" fills in
			// "123456". A body with no such run leaves the field unchanged.
			String regEx = "[0-9]{6}";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(smsbody);
			if (m.find()) {
				fp_code.setText(m.group());
			}
		}
		// The cursor is closed whether or not a row was read.
		if (cusor != null) {
			cusor.close();
		}
	}

	/**
	 * Uses views that initView assigns, so it must be called after initView.
	 */
	public void initFirstView() {
		detail_head_text.setText("找回密码");
		detail_head_button.setOnClickListener(new BackClickListener(
				FindPassActivity.this));
		fp_btn_getCode.setOnClickListener(new GetCodeClickListener(this));
		fp_btn_next.setOnClickListener(new FindPassSubmitClickListener(this));
	}

	@SuppressLint("NewApi")
	public void initView() {
		detail_head_button = (Button) this.findViewById(R.id.TOP_BACK_BUTTON);
		detail_head_text = (TextView) this.findViewById(R.id.TITLE_TEXT);
		fp_code_mobile = (EditText) this.findViewById(R.id.fp_code_mobile);
		// Caps the mobile field at 11 characters.
		fp_code_mobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				11) });
		fp_code_password = (EditText) this.findViewById(R.id.fp_code_password);
		fp_btn_getCode = (Button) this.findViewById(R.id.fp_btn_getCode);
		fp_btn_getCode.setEnabled(sign);
		fp_code_mobile.setEnabled(sign);
		fp_code_password.setOnEditorActionListener(new PasswordEditorListener(this));
		fp_code = (EditText) this.findViewById(R.id.fp_code);
		fp_code_text = (TextView) this.findViewById(R.id.fp_code_text);
		fp_btn_next = (Button) this.findViewById(R.id.fp_btn_next);
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.find_pass);
		AppApplication.addActivity(this);
		// initView binds the views, initFirstView wires the listeners, and the stored number is
		// filled in last.
		initView();
		initFirstView();
		fp_code_mobile.setText(phoneNumber);
		// 注册内容观察者
		smsObserver = new SmsObserver(this, this, smsHandler);
		getContentResolver().registerContentObserver(SMS_INBOX, true,
				smsObserver);

	}

	@Override
	protected void onDestroy() {
		if (async != null) {
			if (async.getStatus() == AsyncTask.Status.RUNNING) {
				async.cancel(true);
			}
		}
		// Pairs with the registration in onCreate; the observer keeps receiving inbox changes
		// until this call.
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
