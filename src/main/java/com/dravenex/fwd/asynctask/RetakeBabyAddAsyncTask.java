/*
 * Submits the selected items to ShopApi.addCartRecall behind a non-cancelable dialog. On errno "0"
 * handleResult opens a two-button CustomDialog whose clicks go to RetakeLeftButtonListener and
 * RetakeRightButtonListener, both given this task. On any other errno it shows a fixed failure
 * toast, and result.msg is not used.
 */
package com.dravenex.fwd.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.FinishCallback;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

/**
 * Adds the given items to retake behind a progress dialog.
 */
public class RetakeBabyAddAsyncTask extends AsyncTask<Void, Void, Back> {
	
	Activity activity;
	private Dialog dialog;
	private List items;
	FinishCallback listener;
	
	public RetakeBabyAddAsyncTask(Activity activity, List items) {
		this.items = items;
		dialog = ProgressDialogFactory.create(activity);
		dialog.setCancelable(false);
		this.activity = activity;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestRetake(params);
	}

	protected Back requestRetake(Void... params) {
			return ShopApi.addCartRecall(items);
	}

	protected void handleResult(Back result) {
		if (dialog != null && activity != null) {
			dialog.dismiss();
		}
		if (result.getErrno().equals("0")) {
			
			CustomDialog customDialog = new CustomDialog(activity, "温馨提示" ,"商品找回成功",
					"继续找回", "去购物车");
			
			// The dialog is shown before its listeners are attached, but both happen in this one
			// main-thread call, so no click can be handled in between.
			customDialog.show();
			customDialog.getLeftButton().setOnClickListener(new RetakeLeftButtonListener(this, customDialog));
			customDialog.getRightButton().setOnClickListener(new RetakeRightButtonListener(this));
			
		} else {
			ToastUtil.showToastWithImage(activity, 
					null, "抱歉，找回失败", Toast.LENGTH_SHORT);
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
