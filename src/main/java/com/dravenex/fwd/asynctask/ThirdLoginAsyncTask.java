/*
 * Logs in with a third-party token behind a progress dialog that cannot be cancelled. The task
 * passes itself to ShopApi.loginThird as the StringCallback whose onString stores the string under
 * "UserInfoData". On errno "0" it calls the listener; otherwise it toasts msg.
 */
package com.dravenex.fwd.asynctask;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.activity.LoginActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.CloseCallback;
import com.dravenex.fwd.callback.StringCallback;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

/**
 * Logs in with a QQ, Weibo or WeChat account; the listener is told when the server accepts it.
 */
public class ThirdLoginAsyncTask extends AsyncTask<Void, Void, Back> implements StringCallback {

	private LoginActivity activity;
	private Dialog dialog;
	private String token;
	private String type;
	private String gender;
	private String username;
	private CloseCallback listener;

	public ThirdLoginAsyncTask(LoginActivity activity, String token, String type, String gender,
			String username) {
		this.activity = activity;
		this.token = token;
		this.type = type;
		this.gender = gender;
		this.username = username;
		dialog = ProgressDialogFactory.create(activity);
		// Not cancelable, so the user cannot close the dialog while the login request runs.
		dialog.setCancelable(false);
	}

	public void setListener(CloseCallback listener) {
		this.listener = listener;
	}

	/** Keeps the logged-in user, as LoginTaskCallback does. */
	@Override
	public void onString(String str) {
		// The application context is used so storing does not depend on the activity still being
		// alive.
		PreferencesUtils.putString(activity.getApplicationContext(), "UserInfoData", str);
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected Back doInBackground(Void... params) {
		// ShopApi.loginThird takes gender and username before type, an order unlike the
		// constructor's; swapping them sends the wrong values.
		return ShopApi.loginThird(token, gender, username, type, this);
	}

	@Override
	protected void onPostExecute(Back result) {
		dialog.dismiss();
		// trim accepts an errno with surrounding spaces, such as " 0", as success. Unlike
		// SearchAsyncTask, errno must not be null here.
		if (result.errno.trim().equals("0")) {
			listener.onClose();
		} else {
			ToastUtil.showToastWithImage(activity, null, result.msg, Toast.LENGTH_SHORT);
		}
	}

}
