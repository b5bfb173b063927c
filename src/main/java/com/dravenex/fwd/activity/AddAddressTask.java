/*
 * Sends one address to the server off the UI thread and reports the outcome on it. The constructor
 * takes activity.vo, doInBackground hands it to ShopApi.addAddress through submitAddress, and
 * onPostExecute passes the returned Back to showResult, which opens a two-button dialog on success
 * or shows a toast on failure.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.ToastUtil;

/**
 * Posts the address that activity.vo held when the task was made, on the shared pool, and shows a
 * success dialog or a toast.
 */
class AddAddressTask extends AsyncTask<Void, Void, Back> {

	final AddressAddActivity activity;
	private final AddressVO vo;

	AddAddressTask(AddressAddActivity activity) {
		this.activity = activity;
		// Captured once here, so a later submit tap that replaces activity.vo does not change what
		// this task posts.
		vo = activity.vo;
	}

	/**
	 * 异步事件
	 */
	@Override
	protected Back doInBackground(Void... params) {
		return submitAddress(params);
	}

	/**
	 * UI主线程事件
	 */
	@Override
	protected void onPostExecute(Back result) {
		showResult(result);

	}

	protected Back submitAddress(Void... params) {
		return ShopApi.addAddress(vo);
	}

	protected void showResult(Back result) {
		super.onPostExecute(result);
		// Success means the reply has no message or its errno is the string "0"; e.g. msg "ok"
		// with errno "0" succeeds, while msg "x" with errno "1" fails.
		if (result.getMsg() == null || result.getErrno().equals("0")) {
			CustomDialog addSuccesDialog = new CustomDialog(activity,
					"温馨提示",
					"地址添加成功！",
					"继续添加",
					"返回");
			addSuccesDialog.showTwoButtons();

			addSuccesDialog.getLeftButton().setOnClickListener(new AddSuccessContinueListener(this, addSuccesDialog));
			addSuccesDialog.getRightButton().setOnClickListener(new AddSuccessBackListener(this, addSuccesDialog));
		} else {
			ToastUtil.showToastWithImage(activity.getApplicationContext(), null,
					"地址添加失败，请重新添加", Toast.LENGTH_SHORT);
		}
	}

}
