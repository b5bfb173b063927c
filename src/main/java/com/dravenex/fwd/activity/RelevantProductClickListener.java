/*
 * Starts a new ProductDetailActivity for the related product it was built with, passing that
 * product's product_id under the same Bundle key RelevantIndexClickListener uses, then plays the
 * forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.bean.Data;
import com.dravenex.fwd.utils.AnimationUtil;

class RelevantProductClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    /**
     * Holding the Relevant object itself means the id comes from it directly, not from an index
     * into activity.clist.
     */
    private final Data.Relevant relevant;

    RelevantProductClickListener(ProductDetailActivity activity, Data.Relevant relevant) {
        this.activity = activity;
        this.relevant = relevant;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", relevant.product_id);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        AnimationUtil.transitionForward(activity);
    }

}
