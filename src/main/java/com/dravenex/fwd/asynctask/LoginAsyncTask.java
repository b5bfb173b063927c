/*
 * Logs in with a mobile number and password on a background thread, showing a non-cancelable
 * dialog only when a context was given. obtain keeps one pending task in a static field.
 * ShopApi.login receives a LoginTaskCallback tied to this task. handleResult clears the instance
 * and dismisses the dialog, then reads the global AppApplication.loggedIn flag: while it is false
 * the Back goes to the BackDataCallback, and when it is true the server message is toasted
 * instead.
 */
package com.dravenex.fwd.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.BackDataCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

public class LoginAsyncTask extends AsyncTask<Void, Void, Back> {

	private static LoginAsyncTask instance;
	private BackDataCallback listener;
	private Dialog dialog;
	private String mobile;
	private String password;
	Context context;

	private LoginAsyncTask(String mobile, String password, Context context) {
		this.mobile = mobile;
		this.password = password;
		this.context = context;
		// A null context leaves dialog null; onPreExecute and handleResult check both, so such a
		// login shows no dialog.
		if (context != null) {
			dialog = ProgressDialogFactory.create(context);
			dialog.setCancelable(false);
		}
	}
	
	/**
	 * A pending, uncancelled task is returned as it is, so its stored mobile and password are used
	 * instead of the new ones.
	 */
	public static LoginAsyncTask obtain(String mobile, String password, Context context){
		if(instance!=null && !instance.isCancelled())
		{
			return instance;
		}else{
			instance = new LoginAsyncTask(mobile,password,context);
			return instance;
		}
	}

	protected Back requestLogin(Void... params) {
		return ShopApi.login(mobile, password,
				new LoginTaskCallback(this));

	}

	protected void handleResult(Back result) {
		instance = null;
		if (dialog != null && context != null) {
			dialog.dismiss();
		}
		// The branch depends on the global flag at this moment, not on result.errno.
		if (!AppApplication.loggedIn) {
			listener.onBackData(result);
		} else {
			if (context != null) {
				ToastUtil.showToastWithImage(context, 
						null, result.msg,
						Toast.LENGTH_SHORT);
			}
		}
		super.onPostExecute(result);
	}

	public void setListener(BackDataCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestLogin(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && context != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
