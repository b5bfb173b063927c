/*
 * Fetches the address list through ShopApi.getAddressList behind a non-cancelable dialog. Callers
 * get the task from obtain, which keeps one static instance, so a second request made before the
 * first finishes receives the same object. handleResult clears that instance and dismisses the
 * dialog. It then passes a non-null list to the ListCallback, or shows a fixed toast when the list
 * is null.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.callback.ListCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

public class AddressAsyncTask extends AsyncTask<Void, Void, List> {

	private static AddressAsyncTask instance;
	private Activity activity;
	private Dialog dialog;
	private ListCallback  listener;

	private AddressAsyncTask(Activity activity) {
		
		this.dialog = ProgressDialogFactory.create(activity);
		dialog.setCancelable(false);
		this.activity = activity;
	}
	
	/**
	 * While a task is pending, later callers get that same task, and the activity they pass is
	 * ignored; a cancelled task never reports, so it is replaced.
	 */
	public static AddressAsyncTask obtain(Activity activity){
		if(instance!=null && !instance.isCancelled())
		{
			return instance;
		}else{
			instance = new AddressAsyncTask(activity);
			return instance;
		}
	}

	protected List requestAddresses(Void... params) {
		return ShopApi.getAddressList();
	}

	public void setListener(ListCallback listener) {
		this.listener = listener;
	}

	protected void handleResult(List result) {
		// Cleared first, so the next obtain builds a fresh task even if the callback below throws.
		instance = null;
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		// Null is the only failure signal here; an empty list still goes to the listener.
		if (result != null) {
			listener.onResult(result);
		} else {
			ToastUtil.showToastWithImage(activity, null, "已经没有更多商品",
					Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	@Override
	protected List doInBackground(Void... params) {
		return requestAddresses(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && activity != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(List result) {
		handleResult(result);
	}

}
