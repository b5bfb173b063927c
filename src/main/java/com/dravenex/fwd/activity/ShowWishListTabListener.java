/*
 * Switches XinYuan to the wish tab: sets status NO, swaps the header colours, turns off pull
 * refresh and load more, and shows wishList, loading it when empty.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.adapter.WishAdapter;
import com.dravenex.fwd.app.AppApplication;

class ShowWishListTabListener implements View.OnClickListener {

	final XinYuan activity;

	ShowWishListTabListener(XinYuan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.status = ListStatus.NO;
		activity.wish_listView.removeAllViewsInLayout();
		// The list is made visible because the goods tab may have hidden it.
		activity.wish_listView.setVisibility(View.VISIBLE);
		activity.buy_wish_empty.setVisibility(View.GONE);
		activity.buy_wsh.setTextColor(0xfffc4073);
		activity.buy_wsh_bar.setBackgroundColor(0xfffc4073);
		activity.buy_ysh.setTextColor(0xff000000);
		activity.buy_ysh_bar.setBackgroundColor(0xffffffff);
		activity.wish_listView.setPullRefreshEnable(false);
		activity.wish_listView.setPullLoadEnable(false);
		if(activity.wishList.size()!=0){
			activity.adapter_wsh = new WishAdapter(activity,activity.wishList);
			activity.wish_listView.setAdapter(activity.adapter_wsh);
		}else{
			// Starts a load only when none is pending; LoadWishListTask clears asyn_wsh when it
			// finishes.
			if(activity.asyn_wsh==null){
				activity.asyn_wsh = new LoadWishListTask(activity);
				activity.asyn_wsh.executeOnExecutor(AppApplication.threadPool);
			}
		}
	}
}
