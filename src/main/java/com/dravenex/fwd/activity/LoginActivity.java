/*
 * Runs the login screen: a phone and password form plus three third-party sign-in buttons.
 * attemptLogin checks the form on the UI thread and, if both fields pass, hands the values to a
 * LoginAsyncTask on AppApplication.threadPool. Third-party sign-in starts in authorize. The
 * platform's callbacks post codes to handler, and handleMessage then reads the platform's stored
 * profile and starts a ThirdLoginAsyncTask, using the type field to pick the identifier it sends.
 * onCreate has to run first, because it builds handler and the views the other methods use, and
 * onDestroy cancels any task still running.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.LoginAsyncTask;
import com.dravenex.fwd.asynctask.ThirdLoginAsyncTask;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.callback.DismissCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.InfoCheckUtils;
import com.dravenex.fwd.view.ToastUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
	String mMobile;
	String mPassword;
	EditText mMobileView;
	EditText mPasswordView;
	private Button back;
	private TextView title;
	private Button login_qq_label;
	private Button login_weibo_label;
	private Button login_weixin_label;
	private Button sing_in_forget;
	private Handler handler;
	/**
	 * Static handle to the most recently created instance; it is set in onCreate and returned by
	 * getActivity.
	 */
	private static Activity activity;
	/**
	 * Scratch state for attemptLogin: cancel marks a failed check and focusView holds the field to
	 * focus; focusView is only read while cancel is true, and cancel is only set to true after
	 * focusView is set in the same call.
	 */
	boolean cancel = false;
	View focusView = null;
	private ThirdLoginAsyncTask task;
	private Platform plats;

	/**
	 * Stores the platform for handleMessage and registers this activity for its callbacks. It
	 * drops any saved account so the user has to authorize again, then asks for the user's
	 * profile; the answer comes back through onComplete, onError or onCancel. A null platform is
	 * ignored.
	 */
	final void authorize(final Platform plats) {
		if (plats == null) {
			return;
		}
		this.plats = plats;
		plats.setPlatformActionListener(this);
		if (plats.isValid()) {
			plats.removeAccount();
		}
		plats.SSOSetting(false);
		plats.showUser(null);
	}

	/**
	 * Static, so one listener is shared by every instance; it is stored through setSucceListener
	 * before this screen is opened.
	 */
	static DismissCallback mSucceListener;

	private void findById() {
		login_qq_label = (Button) findViewById(R.id.login_qq_label);
		login_weibo_label = (Button) findViewById(R.id.login_weibo_label);
		login_weixin_label = (Button) findViewById(R.id.login_weixin_label);
		sing_in_forget = (Button) findViewById(R.id.sing_in_forget);
		mMobileView = (EditText) findViewById(R.id.phone);
		// No more than 11 characters can be entered in the phone field.
		mMobileView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		mPasswordView = (EditText) findViewById(R.id.password);
		back = (Button) findViewById(R.id.detail_head_button);
		title = (TextView) findViewById(R.id.detail_head_text);
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setSucceListener(DismissCallback listener) {
		mSucceListener = listener;
	}

	LoginAsyncTask loginTask = null;

	public void attemptLogin() {
		// While loginTask is non-null, further calls return at once, so a second tap cannot start
		// a second login.
		if (loginTask != null) {
			return;
		}
		mMobileView.setError(null);
		mPasswordView.setError(null);
		mMobile = mMobileView.getText().toString();
		mPassword = mPasswordView.getText().toString();
		// The password is checked before the phone number, so when both fail, focus lands on the
		// phone field: an empty phone and a 4-character password both show errors, and the phone
		// field gets focus.
		if (TextUtils.isEmpty(mPassword)) {
			mPasswordView.setError(getString(R.string.error_field_required));
			focusView = mPasswordView;
			cancel = true;
		} else if (mPassword.length() < 6) {
			mPasswordView.setError("密码长度不能小于6");
			focusView = mPasswordView;
			cancel = true;
		}
		if (TextUtils.isEmpty(mMobile)) {
			mMobileView.setError(getString(R.string.error_field_required));
			focusView = mMobileView;
			cancel = true;
		} else if (!InfoCheckUtils.isMobileNumber(mMobile)) {
			mMobileView.setError(getString(R.string.error_invalid_email));
			focusView = mMobileView;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
			// cancel is cleared so the next attempt starts with no leftover failure.
			cancel = false;
		} else {
			loginTask = LoginAsyncTask.obtain(mMobile, mPassword, LoginActivity.this);
			// If the task handed back is already RUNNING, it is neither executed again nor given a
			// new listener.
			if (loginTask.getStatus() != AsyncTask.Status.RUNNING) {
				loginTask.executeOnExecutor(AppApplication.threadPool);
				loginTask.setListener(new LoginResultCallback(this));
			}
		}
	}

	/**
	 * Codes posted by the platform callbacks to handler and switched on in handleMessage.
	 */
	private final int MSG_AUTH_CANCEL = 13;
	private final int MSG_AUTH_ERROR = 14;
	private final int MSG_AUTH_COMPLETE = 15;

	@Override
	public boolean handleMessage(Message msg) {
		// Runs on the thread that built handler in onCreate, not on the one that delivered the
		// platform callback. Error and cancel share one branch, and an arg1 of 1 adds an extra
		// toast before the failure toast.
		switch (msg.what) {
		case MSG_AUTH_ERROR:
		case MSG_AUTH_CANCEL: {
			if (msg.arg1 == 1) {
				ToastUtil.showToastWithImage(LoginActivity.this, null, "您还没有安装微信客户端", Toast.LENGTH_SHORT);
			}
			ToastUtil.showToastWithImage(LoginActivity.this, null, "登录失败", Toast.LENGTH_SHORT);
		}
			break;
		case MSG_AUTH_COMPLETE:
			// plats was stored by authorize, which must have run before this message arrives.
			PlatformDb db = plats.getDb();
			String gender = db.getUserGender();
			// Any gender value other than "m", none included, is treated as female.
			if ("m".equals(gender)) {
				gender = "男";
			} else {
				gender = "女";
			}
			// 微信（type 3）以用户ID登录，其他平台以token登录
			if (type == 3) {
				task = new ThirdLoginAsyncTask(LoginActivity.this, db.getUserId(), String.valueOf(type), gender, db
						.getUserName());
				task.executeOnExecutor(AppApplication.threadPool);
			} else {
				task = new ThirdLoginAsyncTask(LoginActivity.this, db.getToken(), String.valueOf(type), gender, db
						.getUserName());
				task.executeOnExecutor(AppApplication.threadPool);
			}
			task.setListener(new LoginSuccessCallback(this));
			break;

		}

		// Returning false lets Handler also run its own handleMessage after this callback.
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		AnimationUtil.transitionBackward(this);
	}

	int type;

	/**
	 * All three platform callbacks report only user-info requests to handler; other actions are
	 * dropped.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		// 8: 获取用户信息
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_COMPLETE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		AppApplication.addActivity(this);
		// Paired with ShareSDK.stopSDK in onDestroy.
		ShareSDK.initSDK(this);
		activity = this;
		// Built here on the UI thread, so messages posted from platform callbacks are handled on
		// it.
		handler = new Handler(this);
		findById();
		back.setOnClickListener(new LoginBackClickListener(this));
		title.setText("登录");
		login_qq_label.setOnClickListener(new LoginQQClickListener(this));
		login_weibo_label.setOnClickListener(new LoginSinaClickListener(this));
		login_weixin_label.setOnClickListener(new LoginWeixinClickListener(this));
		mPasswordView.setOnEditorActionListener(new LoginEditorActionListener(this));
		sing_in_forget.setOnClickListener(new LoginForgetPasswordListener(this));
		findViewById(R.id.sign_in_button).setOnClickListener(new LoginButtonClickListener(this));
		findViewById(R.id.register_button).setOnClickListener(new LoginRegisterClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK();
		// Only running tasks are cancelled; a pending or finished task is left as it is.
		if (loginTask != null) {
			if (loginTask.getStatus() == AsyncTask.Status.RUNNING) {
				loginTask.cancel(true);
			}
		}
		if(task!=null){
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				task.cancel(true);
			}
		}

	}

	@Override
	public void onError(Platform plat, int action, Throwable throwable) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		// The stack trace is printed for every action, not only for user-info requests.
		throwable.printStackTrace();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.action_forgot_password) {
			Intent intent = new Intent(this, FindPassActivity.class);
			startActivity(intent);
			AnimationUtil.transitionForward(this);
			handled = true;
		} else {
			handled = super.onMenuItemSelected(featureId, item);
		}
		return handled;
	}

}
