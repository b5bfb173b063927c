/*
 * Dismisses the dialog, finishes ProductDetailActivity and plays AnimationUtil's backward
 * transition, taking the same steps as CloseClickListener.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

class FinishAndExitClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    private final CustomDialog dialog;

    FinishAndExitClickListener(ProductDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes first so it is not left on the finishing activity.
        dialog.dismiss();
        activity.finish();
        AnimationUtil.transitionBackward(activity);
    }

}
