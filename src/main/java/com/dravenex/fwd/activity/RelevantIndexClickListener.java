/*
 * Opens another ProductDetailActivity for the related product at a fixed position in
 * activity.clist, passing its product_id in a Bundle and playing the forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;

class RelevantIndexClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    /**
     * The position is captured at construction, but clist is read at click time, so the index must
     * still be in range then.
     */
    private final int position;

    RelevantIndexClickListener(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // 使用bundle传递product_id
        Bundle bundle = new Bundle();
        bundle.putString("product_id", activity.clist.get(position).product_id);
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        AnimationUtil.transitionForward(activity);
    }

}
