// Stand-in for Alipay's PayTask: every payment is left unpaid unless a test has called payNext.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean nextPaid;

	public PayTask(Activity activity) {
	}

	/** Test only: the next pay call succeeds. */
	public static void payNext() {
		nextPaid = true;
	}

	public String pay(String orderInfo) {
		if (nextPaid) {
			nextPaid = false;
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={};result={}";
	}

	/**
	 * Fixed here; Alipay's returns its SDK version.
	 */
	public String getVersion() {
		return "stand-in";
	}
}
