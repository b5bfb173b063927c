/*
 * Deletes one order by id through ShopApi.deleteOrder in the background, with a progress dialog
 * shown before the request and dismissed after. On errno "0" handleResult notifies the
 * OrderDeletedCallback; any other errno shows the server message and the callback is not called.
 * There is no shared instance, so each deletion uses a new object.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.OrderDeletedCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

public class OrdersDeleteAsyncTask extends AsyncTask<Void, Void, Back>{

	private Activity activity;
	private OrderDeletedCallback listener;
	private Dialog dialog;
	private String orderId;

	public OrdersDeleteAsyncTask(Activity activity, String orderId) {
		this.activity = activity;

		dialog = ProgressDialogFactory
				.create(activity);
		
		this.orderId = orderId;
	}

	protected Back requestDelete(Void... params) {
			return ShopApi.deleteOrder(orderId);
	}

	protected void handleResult(Back result) {
		// Dismissing first means the dialog is gone before the callback or toast runs.
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		if (result.errno.equals("0")) {
			// Success only calls onOrderDeleted; the caller must set the listener first.
			listener.onOrderDeleted();
		} else {
			ToastUtil.showToastWithImage(activity, 
					null, result.msg, Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	public void setListener(OrderDeletedCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestDelete(params);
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
