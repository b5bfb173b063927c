/*
 * Runs the verification-code countdown on RegistActivity's static fields. Each message lowers sec,
 * shows it on the code button and reposts itself one second later. At 0, the handler restores the
 * label, re-enables both views and resets sec.
 */
package com.dravenex.fwd.activity;

import android.os.Handler;
import android.os.Message;

/** Countdown for verify code. */
class RegistCountdownHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      // Starting from 60, sixty messages count down to 0, and the next message restores the button
      // and sets sec back to 60.
      if (RegistActivity.sec == 0) {
        RegistActivity.sign = true;
        RegistActivity.check_code.setText("获取验证码");
        RegistActivity.check_code.setEnabled(RegistActivity.sign);
        RegistActivity.mMobileView.setEnabled(RegistActivity.sign);
        RegistActivity.sec = 60;
      } else {
        --RegistActivity.sec;
        RegistActivity.check_code.setText(RegistActivity.sec + "");
        RegistActivity.handler.sendEmptyMessageDelayed(1, 1000);
      }
    }
  }
