/*
 * Opens ShangChuanActivity from the order-confirm screen without expecting a result, using the
 * forward transition; AddressRequiredDialogListener opens the same screen.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;

class OpenUploadListener implements View.OnClickListener {
    final OrderDefineActivity activity;

    OpenUploadListener(OrderDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(
                activity,
                ShangChuanActivity.class));
        AnimationUtil
                .transitionForward(activity);
    }
}
