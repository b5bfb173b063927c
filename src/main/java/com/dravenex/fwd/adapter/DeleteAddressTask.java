/*
 * Deletes the address at a given list index through the shop API while a progress dialog is shown.
 * On errno "0" it removes that entry from the adapter's list and hands the list to the adapter's
 * action listener. Any other errno shows the server message in a toast with an error icon.
 */
package com.dravenex.fwd.adapter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

class DeleteAddressTask extends AsyncTask<Integer, Void, Back> {
	private int position;
	final AddressAdapter adapter;
	private Dialog dialog;

	public DeleteAddressTask(AddressAdapter adapter) {
		this.adapter = adapter;
		dialog = ProgressDialogFactory.create(adapter.activity);
	}

	@Override
	protected Back doInBackground(Integer... params) {
		// The index is stored so that onPostExecute removes the same entry whose id was sent.
		position = params[0];
		return ShopApi.deleteAddress(((AddressVO) adapter.addresses.get(position)).getId());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown only if the factory returned one.
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Back result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// A null result only closes the dialog.
		if (result != null) {
			if (result.getErrno().equals("0")) {
				adapter.addresses.remove(position);
				adapter.actionListener.onListChanged(adapter.addresses);
			} else {
				ToastUtil.showToast(adapter.activity, R.drawable.ic_connection_error, result.msg, Toast.LENGTH_SHORT);
			}
		}
	}

}
