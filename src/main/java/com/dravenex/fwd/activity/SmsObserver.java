package com.dravenex.fwd.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class SmsObserver extends ContentObserver {
    final FindPassActivity activity;

    public SmsObserver(FindPassActivity findpassactivity,
                       Context context, Handler handler) {
        super(handler);
        activity = findpassactivity;
    }

    public void onChange(boolean flag) {
        super.onChange(flag);
        activity.getSmsFromPhone();
    }
}
