/*
 * Saves an edited address off the UI thread behind a progress dialog and reports the outcome on
 * the owning AddressEditActivity. onPreExecute shows the dialog, and doInBackground passes the
 * first AddressVO to ShopApi.editAddress. onPostExecute hands the Back to handleResult, which
 * clears activity.task and dismisses the dialog, then shows a toast and either goes back or stays
 * on the screen.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

class AddressEditTask extends AsyncTask<AddressVO, Void, Back> {
	private Dialog progressDialog;
	final AddressEditActivity activity;

	AddressEditTask(AddressEditActivity activity) {
		super();
		this.activity = activity;
		progressDialog = ProgressDialogFactory.create(activity);
	}

	protected Back requestSave(AddressVO... params) {
		return ShopApi.editAddress(params[0]);
	}

	protected void handleResult(Back result) {
		// Clears the activity's reference to this task before anything else, whatever the outcome.
		activity.task = null;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPostExecute(result);
		// errno "0" is success; any other value toasts result.msg and leaves the edit screen open.
		if (result.getErrno().equals("0")) {
			ToastUtil
					.showToastWithImage(
							activity,
							null,
							"地址修改成功",
							Toast.LENGTH_SHORT);
			// Leaves the edit screen only after a successful save.
			activity.onBackPressed();

		} else {
			ToastUtil.showToastWithImage(activity, null,
					result.msg, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	protected  Back doInBackground(AddressVO... params) {
		return requestSave(params);
	}

	@Override
	protected  void onPostExecute(Back result) {
		handleResult(result);
	}

}
