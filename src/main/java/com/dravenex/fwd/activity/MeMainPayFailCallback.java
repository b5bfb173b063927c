/*
 * After a failed payment, returns MeMainActivity to its INDEX tab and sets the static isZhiFuFail
 * flag. When the cart fragment exists, it also resets the static total price text to 0.00.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.callback.UpdateCallback;
import com.dravenex.fwd.fragment.ShopCarFragment;

class MeMainPayFailCallback implements
        UpdateCallback {
    final MeMainActivity activity;

    MeMainPayFailCallback(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        activity.setTabSelection(MeMainActivity.INDEX);
        MeMainActivity.isZhiFuFail = true;
        if (activity.carFragment != null) {
            ShopCarFragment.txtAllPrice.setText("0.00");
        }
    }
}
