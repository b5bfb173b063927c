/*
 * Opens AddressActivity for a result with request code 1 and the extra "isCart" set to true. A
 * pick made through AddressSelectCallback comes back with result code 20 and the address extras.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;

class OpenAddressListener implements View.OnClickListener {
    final OrderDefineActivity activity;

    OpenAddressListener(OrderDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                AddressActivity.class);
        intent.putExtra("isCart", true);
        activity.startActivityForResult(
                intent, 1);
        AnimationUtil
                .transitionForward(activity);
    }
}
