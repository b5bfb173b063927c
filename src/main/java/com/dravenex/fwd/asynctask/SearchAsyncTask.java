/*
 * Runs a tag search off the main thread behind a progress dialog. On success it calls the listener
 * so the caller can redraw from the list it passed in. Otherwise it toasts the server's msg.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.SearchDoneCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

/**
 * Searches products by tag into the caller's list; the listener is told once the list is filled.
 */
public class SearchAsyncTask extends AsyncTask<Void, Void, Back> {

	private Activity activity;
	private Dialog dialog;
	private String tag;
	private List list;
	private SearchDoneCallback listener;

	public SearchAsyncTask(Activity activity, String tag, List list) {
		this.activity = activity;
		this.tag = tag;
		this.list = list;
		// The dialog is made before execute, so onPreExecute shows the same instance that
		// onPostExecute dismisses.
		dialog = ProgressDialogFactory.create(activity);
	}

	public void setListener(SearchDoneCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected Back doInBackground(Void... params) {
		// The returned Back carries only the status; the results are read from the caller's list.
		return ShopApi.searchProducts(tag, list);
	}

	@Override
	protected void onPostExecute(Back result) {
		dialog.dismiss();
		if ("0".equals(result.errno)) {
			// setListener must be called before execute, since success calls the listener without
			// a null check.
			listener.onSearchDone();
		} else {
			ToastUtil.showToastWithImage(activity, null, result.msg, Toast.LENGTH_SHORT);
		}
	}

}
