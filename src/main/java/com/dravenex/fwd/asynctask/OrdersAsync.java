/*
 * Loads orders of one status into a LinkedList supplied by the caller, through
 * ShopApi.getOrderList behind a progress dialog. obtain holds one pending instance in a static
 * field. handleResult clears that instance and dismisses the dialog. On errno "0" it calls the
 * IndexCallback with the status, and the caller reads the list it supplied; otherwise it toasts
 * result.msg.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.IndexCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.LinkedList;

public class OrdersAsync extends AsyncTask<Void, Void, Back> {
	
	private static OrdersAsync instance;
	private Activity activity;
	private LinkedList orders;
	private Dialog dialog;
	private int status;
	private IndexCallback listener;

	private OrdersAsync(Activity activity,int status, LinkedList orders){
		this.status = status;
		this.orders = orders;
		this.activity = activity;
		dialog = ProgressDialogFactory
				.create(activity);
	}
	
	/**
	 * A call made during a pending load returns the first task, so its status and list win;
	 * obtain(a, 2, list) while status 1 loads ends in onIndex(1).
	 */
	public static OrdersAsync obtain(Activity activity,int status, LinkedList orders){
		if(instance!=null && !instance.isCancelled())
		{
			return instance;
		}else{
			instance = new OrdersAsync(activity,status,orders);
			return instance;
		}
	}

	protected Back requestOrders(Void... params) {
			return ShopApi.getOrderList(status,orders);
	}

	protected void handleResult(Back result) {
		instance = null;
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		if (result.errno.equals("0")) {
			// Only the status is passed; the orders reach the caller through the list it handed to
			// obtain.
			listener.onIndex(status);
		} else {
			ToastUtil.showToastWithImage(activity, 
					null, result.msg, Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	public void setListener(IndexCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestOrders(params);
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
