/*
 * Runs the payment request for the given order string, then posts the returned result string to
 * the activity's mHandler as message 291, which PayResultHandler parses.
 */
package com.dravenex.fwd.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	private final String orderInfo;
	final XiaDanActivity activity;

	PayRunnable(XiaDanActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 291;
		msg.obj = result;
		activity.mHandler.sendMessage(msg);
	}
}
