package com.dravenex.fwd.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
   * Observer that reads the received messages when the observed content changes.
   */
  class RegistSmsObserver extends ContentObserver {
    final RegistActivity activity;

    public RegistSmsObserver(RegistActivity activity, Context context, Handler handler) {
      super(handler);
      this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      // Any change, including the observer's own, triggers a fresh read. It runs on the thread of
      // the Handler given to super.
      activity.getSmsFromPhone();
    }
  }
