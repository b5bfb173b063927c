/*
 * On dismiss, selects the MeMainActivity tab given by its loginFlag field, using whatever value
 * that field holds at that moment.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.callback.DismissCallback;

class MeMainTabCallback implements
        DismissCallback {
    final MeMainActivity activity;

    MeMainTabCallback(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setTabSelection(activity.loginFlag);
    }
}
