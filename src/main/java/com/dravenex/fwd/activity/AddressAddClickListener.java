/*
 * Handles the add-address button: it records an "address_add" analytics event, then opens
 * AddressAddActivity from the owning AddressActivity and plays the forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

class AddressAddClickListener
        implements View.OnClickListener {
    final AddressActivity activity;

    AddressAddClickListener(AddressActivity addressactivity) {
        super();
        activity = addressactivity;
    }

    public void onClick(View view) {
        MobclickAgent.onEvent(activity,
                "address_add");
        activity.startActivity(new Intent(activity,
                AddressAddActivity.class));
        AnimationUtil.transitionForward(activity);
    }
}
