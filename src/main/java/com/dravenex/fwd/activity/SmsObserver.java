/*
 * Whenever the observed content changes, has FindPassActivity read SMS from the phone. The
 * callbacks arrive on the handler passed to the constructor.
 */
package com.dravenex.fwd.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

class SmsObserver extends ContentObserver {
    final FindPassActivity activity;

    public SmsObserver(FindPassActivity activity,
                       Context context, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.getSmsFromPhone();
    }
}
