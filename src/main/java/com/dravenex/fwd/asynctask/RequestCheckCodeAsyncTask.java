/*
 * Asks the server to send a verification code to a mobile number for a given type, with no dialog.
 * requestCode records the analytics event "login_getCheckCode" through MobclickAgent before
 * calling ShopApi.sendVerifyCode. handleResult toasts the server message in both cases and calls
 * the SelectCallback's onSelect, before the toast, only on errno "0".
 */
package com.dravenex.fwd.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.SelectCallback;
import com.dravenex.fwd.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class RequestCheckCodeAsyncTask extends AsyncTask<Void, Void, Back> {

	private Context context;
	private String mobile;
	private SelectCallback listener;
	private String type;

	public RequestCheckCodeAsyncTask(Context context, String mobile, String type) {
		super();
		this.mobile = mobile;
		this.context = context;
		this.type = type;
	}

	protected Back requestCode(Void... params) {

		// Recorded on the background thread, once for every attempt, whatever the server answers.
		MobclickAgent.onEvent(context, "login_getCheckCode");
		return ShopApi.sendVerifyCode(mobile, type);
	}

	protected void handleResult(Back result) {
		if (result.getErrno().equals("0")) {

			// The listener must be set before success, as it is called without a null check.
			listener.onSelect();
			ToastUtil.showToastWithImage(context, 
					null, result.getMsg(), Toast.LENGTH_SHORT);
		} else {
			ToastUtil.showToastWithImage(context, 
					null, result.getMsg(), Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	public void setListener(SelectCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestCode(params);
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
