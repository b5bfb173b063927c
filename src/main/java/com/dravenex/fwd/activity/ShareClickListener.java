/*
 * Starts sharing only once the product data is present; while activity.data is still null, a toast
 * asks the user to wait instead.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.view.ToastUtil;

class ShareClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.data != null) {
            activity.showShare();
        } else {
            ToastUtil.showToastWithImage(
                    activity.getApplicationContext(),
                    null,
                    "当前商品链接不存在或者尚未取到，请耐心等待", Toast.LENGTH_SHORT);
        }
    }
}
