/*
 * Takes the loaded address list, hands it to AddressActivity's adapter and redraws it, then
 * attaches an AddressListCallback for item actions.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.adapter.AddressListListener;

import java.util.List;

class AddressListLoadCallback implements AddressListListener {

    final AddressActivity activity;

    AddressListLoadCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListChanged(List list) {

        // A null or empty list shows the empty image, yet the list still reaches the adapter;
        // nothing here hides the image again.
        if (list == null || list.size() == 0) {

            activity.emptyImageView.setVisibility(View.VISIBLE);

        }
        // adapter初始化
        activity.adapter.setAddresses(list);
        activity.adapter.notifyDataSetChanged();

        activity.adapter.setActionListener(new AddressListCallback(AddressListLoadCallback.this));
    }

}
