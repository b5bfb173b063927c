/*
 * Slides the purchase popup view in from the bottom with the quantity reset to 1 and the price set
 * to the single-item price, then calls activity.init_c_s().
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.dravenex.fwd.app.AppApplication;

class ShowBuyPopupClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ShowBuyPopupClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.view.setVisibility(View.VISIBLE);
        // 初始化的时候数量设置为1，也可以自己设置
        activity.pop_number.setText("1");
        // 商品价格
        activity.shopp_price_view.setText(activity.data.getDs_price());

        // The Y offset runs from the screen height to 0, so the view starts one screen below its
        // place and rises over ANIMA_TIME.
        TranslateAnimation anim = new TranslateAnimation(activity.view.getX(), activity.view.getX(),
                AppApplication.screenHeight, 0);
        anim.setDuration(ProductDetailActivity.ANIMA_TIME);
        activity.view.startAnimation(anim);
        activity.init_c_s();

    }

}
