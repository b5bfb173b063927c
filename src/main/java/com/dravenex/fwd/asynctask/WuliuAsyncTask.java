/*
 * Loads an order's logistics entries into the caller's list behind a progress dialog. A static
 * field holds at most one pending task, which obtain returns. The field is cleared when the task
 * finishes or is cancelled. On errno "0" the listener is reset; otherwise msg is toasted.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.ResetCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

/**
 * Loads an order's logistics entries into the caller's list. obtain hands back a pending instance
 * unchanged.
 */
public class WuliuAsyncTask extends AsyncTask<Void, Void, Back> {

	/**
	 * Shared by all callers; non-null only from the first obtain until onPostExecute or
	 * onCancelled.
	 */
	private static WuliuAsyncTask instance;
	private Activity activity;
	private Dialog dialog;
	private String orderNumber;
	private List list;
	private ResetCallback listener;

	private WuliuAsyncTask(Activity activity, String orderNumber, List list) {
		this.activity = activity;
		this.orderNumber = orderNumber;
		this.list = list;
		dialog = ProgressDialogFactory.create(activity);
	}

	/**
	 * While a task is pending, the arguments are ignored. For example, after obtain(a, "A1", l1),
	 * a call to obtain(b, "B2", l2) returns the same task, which still loads order "A1" into l1.
	 */
	public static WuliuAsyncTask obtain(Activity activity, String orderNumber, List list) {
		if (instance == null) {
			instance = new WuliuAsyncTask(activity, orderNumber, list);
		}
		return instance;
	}

	public void setListener(ResetCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected Back doInBackground(Void... params) {
		return ShopApi.getLogisticsList(orderNumber, list);
	}

	@Override
	protected void onPostExecute(Back result) {
		// Cleared first, so the next obtain builds a fresh task even if the code below throws.
		instance = null;
		dialog.dismiss();
		if ("0".equals(result.errno)) {
			// A listener must be set before execute, since success calls it without a null check.
			listener.onReset();
		} else {
			ToastUtil.showToastWithImage(activity, null, result.msg, Toast.LENGTH_SHORT);
		}
	}

	/** A task cancelled with its activity is dropped, so the next obtain makes a new one. */
	@Override
	protected void onCancelled() {
		instance = null;
	}

}
