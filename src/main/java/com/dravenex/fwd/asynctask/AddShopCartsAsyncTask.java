/*
 * Sends a whole list of items to ShopApi.batchAddCart in one background request behind a
 * non-cancelable progress dialog. handleResult dismisses the dialog, then calls the
 * CompleteCallback on errno "0" or toasts result.msg otherwise.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.CompleteCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

public class AddShopCartsAsyncTask extends AsyncTask<Void, Void, Back>{

	private Activity activity;
	private CompleteCallback listener;
	private Dialog dialog;
	private List items;

	public AddShopCartsAsyncTask(Activity activity, List items) {
		
		// The reference is kept, not a copy, so changes the caller makes before doInBackground
		// runs are sent as well.
		this.items = items;

		dialog = ProgressDialogFactory.create(activity);
		dialog.setCancelable(false);

		this.activity = activity;
	}

	protected Back requestAddToCarts(Void... params) {
		return ShopApi.batchAddCart(items);
	}

	protected void handleResult(Back result) {
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		if (result.errno.equals("0")) {
			listener.onComplete();
		} else {
			ToastUtil.showToastWithImage(activity, 
					null, result.msg,
					Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	/**
	 * Must be called before a successful result arrives, as handleResult invokes the listener
	 * without a null check.
	 */
	public void setListener(CompleteCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestAddToCarts(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && activity != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
