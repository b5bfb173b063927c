/*
 * Opens the product's link through activity.openUC with its URL and title once data is present;
 * otherwise it shows a toast asking the user to wait.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.view.ToastUtil;

class OpenUrlClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    OpenUrlClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both data and its URL are checked, because data can still be null at click time.
        if (activity.data != null && activity.data.getUrl() != null) {

            activity.openUC(activity.data.getUrl(), activity.data.getTitle());

        } else {
            ToastUtil.showToastWithImage(activity.getApplicationContext(), null, "当前商品链接不存在或者尚未取到，请耐心等待", Toast.LENGTH_SHORT);
        }
    }

}
