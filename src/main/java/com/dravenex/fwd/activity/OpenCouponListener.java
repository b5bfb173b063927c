/*
 * Opens YouHuiActivity for a result with request code 2, which keeps it apart from the address
 * pick's code 1. Note that the extra key here is "isCarts", not "isCart".
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;

class OpenCouponListener implements View.OnClickListener {
    final OrderDefineActivity activity;

    OpenCouponListener(OrderDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                YouHuiActivity.class);
        intent.putExtra("isCarts", true);
        activity.startActivityForResult(intent, 2);
        AnimationUtil
                .transitionForward(activity);
    }
}
