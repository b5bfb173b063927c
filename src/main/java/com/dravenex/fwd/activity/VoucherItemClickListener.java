/*
 * Lets the user pick a voucher to return to the caller, but only when YouHuiActivity has isCarts
 * set; otherwise clicks do nothing.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravenex.fwd.bean.YhVo;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ToastUtil;

import java.io.Serializable;
import java.util.List;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {

	final LoadVoucherListTask task;
	private final List vouchers;

	VoucherItemClickListener(LoadVoucherListTask task, List vouchers) {
		this.task = task;
		this.vouchers = vouchers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (task.activity.isCarts) {
			// Only a voucher whose state equals "2" is returned; any other state shows a toast and
			// keeps the screen open.
			if (((YhVo) vouchers.get(position)).getState().equals("2")) {
				Intent intent = new Intent();
				intent.putExtra("volume_id",
						((YhVo) vouchers.get(position)).getVolume_id());
				// Sends result code 2 with the voucher id and the voucher itself, which must be
				// Serializable for this cast.
				intent.putExtra("item",
						(Serializable) vouchers.get(position));
				task.activity.setResult(2, intent);
				task.activity.finish();
				AnimationUtil.transitionBackward(task.activity);
			} else {
				ToastUtil.showToastWithImage(task.activity.getApplicationContext(),null, "当前优惠券不可用", Toast.LENGTH_SHORT);
			}
		}
	}
}
