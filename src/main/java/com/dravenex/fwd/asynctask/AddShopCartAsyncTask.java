/*
 * Sends one goods id, quantity, colour id and size id to ShopApi.addToCart on a background thread.
 * The constructor builds a non-cancelable dialog, which onPreExecute shows and handleResult
 * dismisses. handleResult then passes a successful Back to the callback or toasts the server
 * message.
 */
package com.dravenex.fwd.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.BackCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

/**
 * Adds a single item to the cart behind a progress dialog.
 */
public class AddShopCartAsyncTask extends AsyncTask<Void, Void, Back> {

	private Context context;
	private Dialog dialog;
	private String goodsId;
	private int quantity;
	private String colorId;
	private String sizeId;
	private BackCallback callback;

	public AddShopCartAsyncTask(Context context, String goodsId, int quantity,
			String colorId, String sizeId) {
		this.goodsId = goodsId;
		this.quantity = quantity;
		this.colorId = colorId;
		this.sizeId = sizeId;
		this.context = context;
		dialog = ProgressDialogFactory.create(context);
		dialog.setCancelable(false);
	}

	/**
	 * Must be set before a successful result arrives, since handleResult calls the callback
	 * without a null check.
	 */
	public void setCallback(BackCallback callback) {
		this.callback = callback;
	}

	protected Back requestAddToCart(Void... params) {
		return ShopApi
				.addToCart(goodsId, quantity, colorId, sizeId);
	}

	protected void handleResult(Back result) {
		// The context check guards only the dismiss; the toast below still uses context.
		if (dialog != null && context != null) {
			dialog.dismiss();
		}
		// errno "0" marks success; any other value shows result.msg and the callback is not
		// called.
		if (result.errno.equals("0")) {
			callback.accept(result);
		} else {
			ToastUtil.showToastWithImage(context, null,
					result.msg, Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestAddToCart(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && context != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
