/*
 * Two-step callback for MeMainActivity. begin opens SearchActivity from the application context
 * with the forward transition, and finish shows the activity's menu. Neither step keeps state
 * here, so each works on its own.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;

import com.dravenex.fwd.callback.TwoStepCallback;
import com.dravenex.fwd.utils.AnimationUtil;

class MeMainSearchCallback implements
        TwoStepCallback {
    final MeMainActivity activity;

    MeMainSearchCallback(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void begin() {
        Intent intent = new Intent(
                activity.getApplicationContext(),
                SearchActivity.class);
        activity.startActivity(intent);
        AnimationUtil.transitionForward(activity);
    }

    @Override
    public void finish() {
        activity.menu.showMenu();
    }
}
