/*
 * Sends the user to the cart. It closes the dialog and starts MeMainActivity with the goCart extra
 * set. It finishes every product list screen recorded in
 * ProductDetailActivity.productListActivities, and also the search screens when this detail page
 * was opened from search. Finally it finishes itself with the backward transition.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class GoCartClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    private final CustomDialog dialog;

    GoCartClickListener(ProductDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // 跳转到购物车
        Intent intent = new Intent(activity, MeMainActivity.class);
        // The boolean extra under goCart is set to true for MeMainActivity to read.
        intent.putExtra("goCart", true);
        activity.startActivity(intent);

        // Null entries in productListActivities are skipped; entries in searchActivities are not checked for null.
        for (Activity ac : ProductDetailActivity.productListActivities) {
            if (ac != null) {
                ac.finish();
            }
        }
        if (activity.isFromSearch) {
            for (Activity ac : ProductDetailActivity.searchActivities) {
                ac.finish();
            }
        }
        activity.finish();
        AnimationUtil.transitionBackward(activity);
    }

}
