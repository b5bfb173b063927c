/*
 * Loads one page of wish goods for the XinYuan goods tab. The request is given the activity's
 * wishGoodsList and page, and handleResult reads that list, not the returned Back, to choose
 * between the empty view and a fresh DiscountAdapter.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;

class LoadWishGoodsTask extends AsyncTask<Void, Void, Back> {
	final XinYuan activity;

	LoadWishGoodsTask(XinYuan activity) {
		this.activity = activity;
	}

	protected Back requestGoods(Void...unused) {
		return ShopApi.getWishProducts(activity.wishGoodsList, activity.page);
	}

	protected void handleResult(Back result) {
		// Clearing the field lets ShowGoodsTabListener start another load, since it starts one
		// only when this is null.
		activity.wishGoodsAsyncTask = null;
		activity.wish_listView.stopRefresh();
		activity.wish_listView.stopLoadMore();
		// page advances after every result, whether or not items arrived; e.g. page 1 becomes 2
		// for the next request.
		activity.page += 1;
		if(activity.dialog!=null&&activity!=null){
			activity.dialog.dismiss();
		}
		if(activity.wishGoodsList==null||activity.wishGoodsList.size()==0){
			activity.buy_wish_empty.setVisibility(View.VISIBLE);
			activity.wish_listView.setVisibility(View.GONE);
			// The empty case hides the list and makes the empty view consume touches.
			activity.buy_wish_empty.setOnTouchListener(new EmptyWishTouchListener(this));
		} else {
			activity.adapter_ysh = new DiscountAdapter();
			activity.adapter_ysh.setData(activity,activity.wishGoodsList);
			activity.wish_listView.setAdapter(activity.adapter_ysh);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Back doInBackground(Void... unused) {
		return requestGoods(unused);
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(activity.dialog!=null&&activity!=null){
			activity.dialog.show();
		}
	}
}
