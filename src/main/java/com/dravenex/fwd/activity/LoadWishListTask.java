/*
 * Loads the wish list for the XinYuan wish tab, then shows either the empty view or a new
 * WishAdapter over activity.wishList; the outcome is read from that list, not from the returned
 * Back.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.adapter.WishAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;

class LoadWishListTask extends AsyncTask<Void, Void, Back> {

	final XinYuan activity;

	LoadWishListTask(XinYuan activity) {
		this.activity = activity;
	}

	protected Back requestWishes(Void... unused) {
		return ShopApi.getWishList(1, activity.wishList);
	}

	protected void handleResult(Back result) {
		// Clearing the field lets ShowWishListTabListener start another load.
		activity.asyn_wsh = null;
		if(activity.dialog!=null&&activity!=null){
			activity.dialog.dismiss();
		}
		//隐藏心愿列表为空显示的眼睛
		if(activity.buy_wish_empty.getVisibility()==(View.VISIBLE)){
			activity.buy_wish_empty.setVisibility(View.GONE);
		}
		if(activity.wishList==null||activity.wishList.size()==0){
			activity.buy_wish_empty.setVisibility(View.VISIBLE);
		}else{
			activity.adapter_wsh = new WishAdapter(activity,activity.wishList);
			activity.wish_listView.setAdapter(activity.adapter_wsh);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Back doInBackground(Void... unused) {
		return requestWishes(unused);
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
		// Makes the list visible again in case the goods task hid it on an empty result.
		activity.wish_listView.setVisibility(View.VISIBLE);
	}

}
