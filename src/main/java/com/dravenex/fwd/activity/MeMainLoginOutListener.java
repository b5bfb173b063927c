/*
 * After MineInfoFragment reports a successful logout, switches MeMainActivity back to its INDEX
 * tab.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.fragment.MineInfoFragment;

class MeMainLoginOutListener implements
        MineInfoFragment.LoginOutListener {
    final MeMainActivity activity;

    MeMainLoginOutListener(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.setTabSelection(MeMainActivity.INDEX);
    }
}
