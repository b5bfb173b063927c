/*
 * Fetches the retake items through ShopApi.getCartRecall into the list passed to the constructor,
 * behind a non-cancelable dialog. On errno "0" handleResult gives that same list to the
 * ListLoadCallback; otherwise it shows a fixed failure toast. The request, the dialog and the
 * callback all follow the same order as the other tasks in this package.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.ListLoadCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

/**
 * Loads the retake items into the items list it is given, then hands that list to its listener.
 */
public class RetakeBabyAsyncTask extends AsyncTask<Void, Void, Back> {

	private static RetakeBabyAsyncTask instance;
	private Activity activity;
	private Dialog dialog;
	private List items;
	private ListLoadCallback listener;

	public RetakeBabyAsyncTask(Activity activity, List items) {
		// The caller's list is held, not copied, so the callback receives the very list the caller
		// passed in.
		this.items = items;
		dialog = ProgressDialogFactory.create(activity);
		dialog.setCancelable(false);
		this.activity = activity;
	}

	public void setListener(ListLoadCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestBabies(params);
	}

	protected Back requestBabies(Void... params) {
			return ShopApi.getCartRecall(items);
	}

	protected void handleResult(Back result) {
		instance = null;
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		// On failure the server message is not shown, only the fixed toast; the listener must be
		// set before success because it is called unchecked.
		if (result.getErrno().equals("0")) {
			listener.onListLoad(items);
		} else {
			ToastUtil.showToastWithImage(activity, 
					null, "数据请求失败", Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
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
