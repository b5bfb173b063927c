/*
 * Returns a picked address to the activity that started AddressActivity. The chosen AddressVO's
 * address, name, phone and id go into a result Intent under fixed keys. The activity then ends
 * with result code 20 and plays the backward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;

import com.dravenex.fwd.adapter.AddressSelectListener;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.utils.AnimationUtil;

class AddressSelectCallback implements AddressSelectListener {
    final AddressActivity activity;

    AddressSelectCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressVO vo) {
        Intent data = new Intent();
        data.putExtra("address",
                vo.getAddress());
        data.putExtra("name_card",
                vo.getName());
        data.putExtra("tel", vo.getTel());
        data.putExtra("address_id",
                vo.getId());
        // The starting activity's onActivityResult receives resultCode 20 together with these four
        // extras.
        activity.setResult(20, data);
        activity.finish();
        AnimationUtil
                .transitionBackward(activity);
    }
}
