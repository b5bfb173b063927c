/*
 * Once the check code request reports back, clears RegistActivity's static sign flag. This
 * disables both the code button and the phone field, and message 1 is posted to the shared handler
 * to start the countdown.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.callback.SelectCallback;

/** Starts the countdown once the check code has been requested. */
  class CheckCodeRequestCallback implements SelectCallback {
    final GetCheckCodeListener listener;

    CheckCodeRequestCallback(GetCheckCodeListener listener) {
      this.listener = listener;
    }

    @Override
    public void onSelect() {
      RegistActivity.sign = false;
      RegistActivity.check_code.setEnabled(RegistActivity.sign);
      RegistActivity.mMobileView.setEnabled(RegistActivity.sign);
      RegistActivity.handler.sendEmptyMessage(1);
    }
  }
