/*
 * Reads the trimmed phone number and stores it on the activity. If InfoCheckUtils accepts it,
 * starts RequestCheckCodeAsyncTask on the shared pool with a callback that starts the countdown.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.RequestCheckCodeAsyncTask;
import com.dravenex.fwd.utils.InfoCheckUtils;

/** Get verify code button listener. */
  class GetCheckCodeListener implements View.OnClickListener {
    final RegistActivity activity;

    GetCheckCodeListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.mMobile = RegistActivity.mMobileView.getText().toString().trim();
      if (InfoCheckUtils.isMobileNumber(activity.mMobile)) {
        RequestCheckCodeAsyncTask task = new RequestCheckCodeAsyncTask(activity.getApplicationContext(), activity.mMobile, "1");
        task.executeOnExecutor(AppApplication.threadPool);
        task.setListener(new CheckCodeRequestCallback(this));
      } else {
        RegistActivity.mMobileView.setError("手机号错误");
        RegistActivity.mMobileView.requestFocus();
      }
    }
  }
