/*
 * Receives the payment result string on the handler's thread and reacts to its status. The success
 * status opens OrdersActivity and closes the order screen; statuses 6001 and 4000 open a
 * two-button dialog wired to the PayCancel and PayFail listeners; 6002 shows a network-error
 * toast.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravenex.fwd.pay.PayResult;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.ToastUtil;

class PayResultHandler extends Handler {

	final XiaDanActivity activity;

	PayResultHandler(XiaDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 291, the code PayRunnable sends, is handled; other messages are ignored.
		switch (msg.what) {
			case 291: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.resultStatus;
				// 判断resultStatus 为"9000"则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.startActivity(new Intent(activity,OrdersActivity.class));
					AnimationUtil.transitionForward(activity);
					activity.finish();
				} else {
					// Statuses other than these four produce no response on screen.
					if(TextUtils.equals(resultStatus, "6001")){
						final CustomDialog dialog = new CustomDialog(activity, "温馨提示","您已取消支付，订单将在一段时间后失效，请尽快到“我的订单”支付","回首页","去支付");
						dialog.showTwoButtons();
						// Not cancelable, so the dialog closes only through one of its buttons,
						// each of which dismisses it.
						dialog.getDialog().setCancelable(false);
						dialog.getLeftButton().setOnClickListener(new PayCancelHomeListener(this, dialog));
						dialog.getRightButton().setOnClickListener(new PayCancelPayListener(this, dialog));
					} else if(TextUtils.equals(resultStatus, "6002")){
						ToastUtil.showToastWithImage(activity, null, "网络连接出错，支付失败", Toast.LENGTH_SHORT);
					}else if(TextUtils.equals(resultStatus, "4000")){
						final CustomDialog dialog = new CustomDialog(activity, "温馨提示","订单支付失败","回首页","去支付");
						dialog.showTwoButtons();
						dialog.getDialog().setCancelable(false);
						dialog.getLeftButton().setOnClickListener(new PayFailHomeListener(this, dialog));
						dialog.getRightButton().setOnClickListener(new PayFailPayListener(this, dialog));
					}
				}
				break;
			}
			default:
				break;
		}
	}

}
