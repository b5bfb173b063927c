/*
 * Fetches the user's voucher list in the background and shows it in YouHuiActivity. onPreExecute
 * shows the activity's dialog, doInBackground calls requestVouchers, and onPostExecute hands the
 * result to handleResult, which dismisses the dialog, stores and displays the list, and makes each
 * row clickable.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.YhVo;
import com.dravenex.fwd.view.ToastUtil;

import java.util.List;

class LoadVoucherListTask extends AsyncTask<Void, Void, List<YhVo>> {

	final YouHuiActivity activity;

	LoadVoucherListTask(YouHuiActivity activity) {
		this.activity = activity;
	}

	protected List<YhVo> requestVouchers(Void...unused) {
		return ShopApi.getVoucherList();
	}

	protected void handleResult(List<YhVo> result) {
		super.onPostExecute(result);
		if(activity.dialog!=null&&activity!=null){
			activity.dialog.dismiss();
		}
		// A null result shows a failure toast; an empty list returns without touching the adapter.
		if(result != null){
			if(result.size() == 0){
				return;
			}
			// The list is kept on the current user as well as handed to the adapter.
			AppApplication.getInstance().getCurrentUser().setYouhuiquanList(result);
			activity.adapter.setCoupons(result);
			Log.i("-->>", "initData");
			activity.adapter.notifyDataSetChanged();
			Log.i("-->>","notifydata");

			// The click listener gets this same list, so a row position maps straight to its
			// voucher.
			activity.listView.setOnItemClickListener(new VoucherItemClickListener(this, result));

		}else{
			ToastUtil.showToastWithImage(activity,null,"请求失败或者您还没有优惠券",Toast.LENGTH_SHORT);
		}
		activity.asyn=null;
	};

	@Override
	protected List<YhVo> doInBackground(Void...unused) {
		return requestVouchers(unused);
	}

	@Override
	protected void onPostExecute(List<YhVo> result) {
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
