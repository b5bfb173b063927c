/*
 * Marks the address at a given index as the default through the shop API. On errno "0" it toasts
 * success and starts the shared AddressAsyncTask with an AddressRefreshCallback, so the reloaded
 * list replaces the adapter's. Any other errno shows the server message in a dialog.
 */
package com.dravenex.fwd.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.AddressAsyncTask;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.MessageDialog;
import com.dravenex.fwd.view.ToastUtil;

class SetDefaultTask extends AsyncTask<Void, Void, Back> {
	final SetDefaultClickListener owner;
	private final int position;

	SetDefaultTask(SetDefaultClickListener owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	protected Back doInBackground(Void... params) {
		// The address id is read from the adapter's list on the worker thread.
		return ShopApi.setDefaultAddress(owner.adapter.getAddressAt(position).getId());
	}

	@Override
	protected void onPostExecute(Back result) {
		super.onPostExecute(result);
		if (result.getErrno().equals("0")) {
			ToastUtil.showToast(owner.adapter.activity, null, "设置成功", Toast.LENGTH_SHORT);
			AddressAsyncTask addressAsync = AddressAsyncTask.obtain(owner.adapter.activity);
			// An AsyncTask can run only once, so it is started only while PENDING; a task already
			// running or finished is left alone.
			if (addressAsync.getStatus() == AsyncTask.Status.PENDING) {
				addressAsync.executeOnExecutor(AppApplication.threadPool);
				addressAsync.setListener(new AddressRefreshCallback(this));
			}
		} else {
			MessageDialog.show(owner.adapter.activity, result.msg);
		}
	}

}
