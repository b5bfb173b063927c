/*
 * Loads one wish's detail in the background while the activity's dialog shows. The request gets
 * wish_id and the static XinYuanDetailActivity.wishDetail, and on errno "0" the activity's
 * initData builds the screen.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.ToastUtil;

class WishDetailLoadTask extends AsyncTask<Void, Void, Back> {

	final XinYuanDetailActivity activity;

	WishDetailLoadTask(XinYuanDetailActivity activity) {
		this.activity = activity;
	}

	protected Back requestDetail(Void...unused) {
		return ShopApi.loadWishDetail(activity.wish_id, XinYuanDetailActivity.wishDetail);
	}

	protected void handleResult(Back result) {
		super.onPostExecute(result);
		activity.dialog.dismiss();
		// Requires a non-null Back; any other errno shows a failure toast.
		if(result.getErrno().equals("0")){
			this.activity.initData();
		}else{
			ToastUtil.showToastWithImage(activity,null,"请求数据失败",Toast.LENGTH_SHORT);
		}
	};

	@Override
	protected Back doInBackground(Void...unused) {
		return requestDetail(unused);
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog.show();
	}
}
