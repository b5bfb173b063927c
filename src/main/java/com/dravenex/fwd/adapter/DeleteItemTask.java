/*
 * Deletes a cart item by id. The parameters are the item id and the row index as a decimal string.
 * On errno "0" after trimming, it toasts success, drops the row from the adapter's carts, tells
 * the check listener when the cart becomes empty and redraws; otherwise it toasts a failure
 * message.
 */
package com.dravenex.fwd.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;

class DeleteItemTask extends AsyncTask<String, Void, Back> {

	private String itemId;
	private int position;
	final CartAdapter adapter;

	DeleteItemTask(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		adapter.dialog.show();
	}

	@Override
	protected Back doInBackground(String... params) {
		itemId = params[0];
		// Integer.valueOf throws if params[1] is not numeric; a value of "3" means row 3 is
		// removed on success.
		position = Integer.valueOf(params[1]);
		return ShopApi.deleteCart(itemId);
	}

	@Override
	protected void onPostExecute(Back result) {
		super.onPostExecute(result);
		adapter.dialog.dismiss();
		if (result != null) {
			if (result.getErrno().trim().equals("0")) {
				Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
				adapter.carts.remove(position);
				// Fires only when the deleted item was the last one, for example when one row
				// becomes zero.
				if (adapter.carts.size() == 0) {
					adapter.checkListener.onDeleteSuccess(true);
				}
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(adapter.context, "删除失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
