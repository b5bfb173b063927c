/*
 * Submits the voucher code held in YouHuiActivity.code to ShopApi on a worker thread, showing the
 * activity's progress dialog before and dismissing it afterwards. doInBackground and onPostExecute
 * only forward to submitCode and handleResult. When the call returns true, a new
 * LoadVoucherListTask is started on the shared thread pool to reload the voucher list.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;

public class AddVolueAsync extends AsyncTask<Void, Integer, Boolean> {
	final YouHuiActivity activity;
	public AddVolueAsync(final YouHuiActivity youHuiActivity) {
		this.activity = youHuiActivity;
	}

	protected Boolean submitCode(Void... params) {
		return ShopApi.addVoucher(activity.code);
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		if (activity.dialog != null && activity != null) {
			activity.dialog.dismiss();
		}
		// Only a successful add starts a reload. A false result leaves the current list on screen.
		if (result ) {
			Log.i("-->>", "" + result);
			new LoadVoucherListTask(activity).executeOnExecutor(AppApplication.threadPool);
		}

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submitCode(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.dialog != null && activity != null) {
			activity.dialog.show();
		}
	}
}
