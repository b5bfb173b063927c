/*
 * When the welcome animation ends, picks the next screen and finishes the welcome screen on every
 * path. With no network, it stops with a toast on a first launch, or when the activity's index is
 * null. Otherwise a first launch writes false to the isFirstIn preference and opens
 * GuiderActivity. A later launch opens MeMainActivity, and both use the forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.view.ToastUtil;

/** Opens the next screen once the welcome animation has ended. */
class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // For example, a first launch offline shows the toast and exits. A later launch offline with
      // a non-null index goes on to MeMainActivity.
      if ((activity.isFirstIn && !ShopApi.isNetworkAvailable()) || (!ShopApi.isNetworkAvailable() && activity.index == null)) {
        ToastUtil.showToastWithImage(activity.getApplicationContext(), null,
            "网络未连接,请检查", Toast.LENGTH_SHORT);
        activity.finish();
        return;
      }
      if (activity.isFirstIn) {
        // Written before the guide opens, so the saved flag no longer marks a first launch.
        PreferencesUtils.putBoolean(activity.getApplicationContext(), "isFirstIn", false);
        activity.startActivity(new Intent(activity,
                GuiderActivity.class));
          AnimationUtil.transitionForward(activity);
      } else {
        Intent intent = new Intent(activity, MeMainActivity.class);
        activity.startActivity(intent);
        AnimationUtil.transitionForward(activity);
      }
      activity.finish();
    }

    /**
     * Repeat and start need no handling; only the end of the animation matters.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
  }
