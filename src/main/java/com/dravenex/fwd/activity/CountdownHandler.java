/*
 * Drives the verification-code button countdown through static fields of FindPassActivity. Each
 * message lowers time by one, shows it on the button and posts the next message one second later.
 * At zero it re-enables the inputs, restores the button text, hides fp_code_text and resets time
 * to 120.
 */
package com.dravenex.fwd.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	public void handleMessage(android.os.Message message) {
				if ( FindPassActivity.time == 0) {
					FindPassActivity.sign = true;
					FindPassActivity.fp_code_mobile.setEnabled(true);
					FindPassActivity.fp_btn_getCode.setEnabled(true);
					FindPassActivity.fp_btn_getCode.setText("获取验证码");
					FindPassActivity.fp_code_text.setVisibility(View.INVISIBLE);
					FindPassActivity.time = 120;
					return;
			} else {

				FindPassActivity.time = FindPassActivity.time - 1;

				FindPassActivity.fp_btn_getCode.setText(FindPassActivity.time + "");
				// Re-posting here keeps the loop going; with time at 3, three more messages bring
				// it to 0 before the reset branch runs.
				FindPassActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);

			}
	};
};
