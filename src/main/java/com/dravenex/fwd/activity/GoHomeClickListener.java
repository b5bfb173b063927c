package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

/**
 * Returns to the main screen, closing all stacked detail pages and, when opened from search, the
 * search pages too.
 */
class GoHomeClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    private final CustomDialog dialog;

    GoHomeClickListener(ProductDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Unlike the cart button, this skips null entries in both lists.
        for (Activity a : ProductDetailActivity.acccs) {
            if (a != null) {
                a.finish();
            }
        }
        Intent i = new Intent(activity, MeMainActivity.class);
        activity.startActivity(i);

        if (activity.isFromSearch) {
            for (Activity ac : ProductDetailActivity.acs) {
                if (ac != null) {
                    ac.finish();
                }
            }
        }
        activity.finish();
        AnimationUtil.transitionBackward(activity);
    }

}
