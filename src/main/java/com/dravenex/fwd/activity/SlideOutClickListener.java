/*
 * Hides the purchase popup view by sliding it downward over ANIMA_TIME and setting it to GONE.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

class SlideOutClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    SlideOutClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The end offset is the view's Y plus its measured height plus 15 px; for example, Y 800
        // and height 400 give 800 + 400 + 15 = 1215.
        TranslateAnimation anim = new TranslateAnimation(activity.view.getX(), activity.view.getX(), activity.view
                .getY(), activity.view.getY() + activity.view.getMeasuredHeight() + 15);
        anim.setDuration(ProductDetailActivity.ANIMA_TIME);
        activity.view.startAnimation(anim);
        activity.view.setVisibility(View.GONE);
    }

}
