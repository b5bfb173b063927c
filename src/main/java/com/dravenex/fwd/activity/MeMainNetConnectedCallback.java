/*
 * When the network comes back, restarts the menu load for MeMainActivity on the shared thread
 * pool. It does so only if no load task is pending and the menu has not been marked successful.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.utils.NetWorkUtil;

class MeMainNetConnectedCallback
        implements NetWorkUtil.netConnectedCallBack {
    final MeMainActivity activity;

    MeMainNetConnectedCallback(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        if (activity.channelTask == null
                && !activity.isMenuScussess) {
            activity.channelTask = new MeMainChannelTask(
                    activity);
            activity.channelTask
                    .executeOnExecutor(
                            AppApplication.threadPool,
                            new Void[0]);
        }

    }
}
