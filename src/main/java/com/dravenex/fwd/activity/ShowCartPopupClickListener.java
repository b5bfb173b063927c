/*
 * Shows the same bottom popup as ShowBuyPopupClickListener with identical steps: it makes the view
 * visible, sets quantity 1 and the single-item price, plays a rise from one screen height below
 * over ANIMA_TIME, then calls init_c_s().
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.dravenex.fwd.app.AppApplication;

class ShowCartPopupClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ShowCartPopupClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.view.setVisibility(View.VISIBLE);
        // Every opening resets the quantity, so a count chosen earlier is dropped.
        activity.pop_number.setText("1");
        activity.shopp_price_view.setText(activity.data.getDs_price());
        // 动画
        TranslateAnimation anim = new TranslateAnimation(activity.view.getX(), activity.view.getX(),
                AppApplication.screenHeight, 0);
        anim.setDuration(ProductDetailActivity.ANIMA_TIME);

        activity.view.startAnimation(anim);
        activity.init_c_s();

    }

}
