/*
 * Switches XinYuan to the goods tab: sets status YES, restyles both tab headers, enables pull
 * refresh and load more, and shows wishGoodsList, loading it first when empty.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.app.AppApplication;

class ShowGoodsTabListener implements View.OnClickListener {

	final XinYuan activity;

	ShowGoodsTabListener(XinYuan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.status = ListStatus.YES;
		activity.wish_listView.removeAllViewsInLayout();
		activity.buy_wish_empty.setVisibility(View.GONE);
		// The chosen tab gets the highlight colour on text and bar; the other gets black text and
		// a white bar.
		activity.buy_ysh.setTextColor(0xfffc4073);
		activity.buy_ysh_bar.setBackgroundColor(0xfffc4073);
		activity.buy_wsh.setTextColor(0xff000000);
		activity.buy_wsh_bar.setBackgroundColor(0xffffffff);

		activity.wish_listView.setPullRefreshEnable(true);
		activity.wish_listView.setPullLoadEnable(true);
		if(activity.wishGoodsList.size()!=0){
			activity.adapter_ysh = new DiscountAdapter();
			activity.adapter_ysh.setData(activity,activity.wishGoodsList);
			activity.wish_listView.setAdapter(activity.adapter_ysh);
		}else{
			// A running wish-list load is cancelled so its result handler, which would install the
			// wish adapter, does not run.
			if(activity.asyn_wsh!=null && activity.asyn_wsh.getStatus()== AsyncTask.Status.RUNNING){
				activity.asyn_wsh.cancel(true);
			}
			// The null check keeps a single goods load in flight.
			if(activity.wishGoodsAsyncTask==null){
				activity.wishGoodsAsyncTask = new LoadWishGoodsTask(activity);
				activity.wishGoodsAsyncTask.executeOnExecutor(AppApplication.threadPool);
			}
		}
	}
}
