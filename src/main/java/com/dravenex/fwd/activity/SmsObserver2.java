package com.dravenex.fwd.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
   * Observer that reads the received messages when the observed content changes.
   */
  class SmsObserver2 extends ContentObserver {
    final RegistActivity activity;

    public SmsObserver2(RegistActivity activity, Context context, Handler handler) {
      super(handler);
      this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      activity.getSmsFromPhone();
    }
  }
