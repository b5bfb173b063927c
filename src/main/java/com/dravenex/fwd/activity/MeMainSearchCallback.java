package com.dravenex.fwd.activity;

import android.content.Intent;

import com.dravenex.fwd.callback.TwoStepCallback;
import com.dravenex.fwd.utils.AnimationUtil;

class MeMainSearchCallback implements
        TwoStepCallback {
    final MeMainActivity activity;

    MeMainSearchCallback(MeMainActivity memainactivity) {
        super();
        activity = memainactivity;
    }

    @Override
    public void begin() {
        Intent localIntent = new Intent(
                activity.getApplicationContext(),
                SearchActivity.class);
        activity.startActivity(localIntent);
        AnimationUtil.transitionForward(activity);
    }

    @Override
    public void finish() {
        activity.menu.showMenu();
    }
}
