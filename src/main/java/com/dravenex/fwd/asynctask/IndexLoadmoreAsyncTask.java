/*
 * Loads one page of the discount list for a ListKind filter in the background, with no dialog.
 * ShopApi.getDiscountList receives this task's own items list. On errno "0" handleResult passes
 * that list to the LoadCallback's success; otherwise it calls failed and toasts the message when
 * an activity is present. obtain and handleResult share the static instance field.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.LoadCallback;
import com.dravenex.fwd.enums.ListKind;
import com.dravenex.fwd.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexLoadmoreAsyncTask extends AsyncTask<Void, Void, Back> {

	private static IndexLoadmoreAsyncTask instance;
	private Activity activity;
	private List items;
	private int pageIndex;
	private ListKind filter;
	private LoadCallback listener;

	public IndexLoadmoreAsyncTask(Activity activity, int pageIndex,
			ListKind filter) {
		this.pageIndex = pageIndex;
		this.activity = activity;
		this.filter = filter;
		// Each task starts with an empty list, so success reports only what this request added.
		this.items = new ArrayList();

	}
	/**
	 * No cancellation check here: a non-null instance is returned with its original activity, page
	 * and filter until handleResult clears it; for example obtain(a, 2, k) while the page 1 task
	 * is pending returns the page 1 task.
	 */
	public static IndexLoadmoreAsyncTask obtain(Activity activity, int pageIndex,
			ListKind filter){
		if(instance!=null)
		{
			return instance;
		}else{
			instance = new IndexLoadmoreAsyncTask( activity,  pageIndex,
					 filter);
			return instance;
		}
	}

	protected Back requestPage(Void... params) {
		return ShopApi.getDiscountList(items, pageIndex, filter);
	}

	protected void handleResult(Back result) {
		// Clearing the instance lets the next obtain create a task with new arguments.
		instance = null;
		if (result.getErrno().equals("0")) {

			if (items != null) {
				listener.success(items);
			}
		} else {
			listener.failed();
			if (activity != null) {
				ToastUtil.showToastWithImage(activity, null, 
						result.getMsg(), Toast.LENGTH_SHORT);
			}
		}
		super.onPostExecute(result);
	}

	public void setListener(LoadCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestPage(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
