/*
 * Sends a cart's number and code to the shop API off the main thread while the adapter's dialog is
 * shown. It then writes the returned freight into the given Cart, redraws the list and toasts the
 * server's message.
 */
package com.dravenex.fwd.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.bean.Cart;

class CartFreightTask extends AsyncTask<Void, Void, Back> {
	final CartAdapter adapter;
	private Cart cart;
	private String cartNo;
	private String cartCode;

	public CartFreightTask(CartAdapter adapter, Cart cart, String cartNo, String cartCode) {
		this.adapter = adapter;
		this.cart = cart;
		this.cartNo = cartNo;
		this.cartCode = cartCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown on the UI thread before doInBackground starts, so the dialog covers the whole
		// request.
		adapter.dialog.show();
	}

	@Override
	protected Back doInBackground(Void... params) {
		// Runs on a worker thread; its Back, or null, goes to onPostExecute.
		return ShopApi.editCartNumber(cartNo, cartCode);
	}

	@Override
	protected void onPostExecute(Back result) {
		super.onPostExecute(result);
		// Dismissed before the null check, so the dialog closes whether or not a result came back.
		adapter.dialog.dismiss();
		// A null result leaves the cart untouched.
		if (result != null) {
			cart.setCart_freight(result.getCart_freight());
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_LONG).show();
		}
	}

}
