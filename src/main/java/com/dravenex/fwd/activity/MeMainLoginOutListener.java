package com.dravenex.fwd.activity;

import com.dravenex.fwd.fragment.MineInfoFragment;

class MeMainLoginOutListener implements
        MineInfoFragment.LoginOutListener {
    final MeMainActivity activity;

    MeMainLoginOutListener(MeMainActivity memainactivity) {
        super();
        activity = memainactivity;
    }

    @Override
    public void success() {
        activity.setTabSelection(MeMainActivity.INDEX);
    }
}
