/*
 * Closes the dialog, finishes ProductDetailActivity, then plays the backward transition from
 * AnimationUtil.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

/**
 * 关闭按钮
 * 
 *
 */
class CloseClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    private final CustomDialog dialog;

    CloseClickListener(ProductDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left attached to the finishing activity.
        dialog.dismiss();
        activity.finish();
        AnimationUtil.transitionBackward(activity);
    }

}
