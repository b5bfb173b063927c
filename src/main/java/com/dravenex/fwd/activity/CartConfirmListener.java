/*
 * Confirms the add-to-cart popup on the product page. It hides the popup view and logs a
 * "cart_sure" analytics event. A logged-out user gets a two-button dialog, while for a logged-in
 * user the spinner and quantity choices are copied onto the activity and AddToCartOrFavoriteTask
 * starts on the shared thread pool.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

class CartConfirmListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    CartConfirmListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.view.setVisibility(View.GONE);
        MobclickAgent.onEvent(activity, "cart_sure");
        if (!AppApplication.loggedIn) {
            final CustomDialog dialog = new CustomDialog(
                    activity, "温馨提示",
                    "您还没有登录！~~", "取消", "登录");
            dialog.showTwoButtons();
            // The right button goes to the login handler and the left one only dismisses; both
            // handlers receive this listener and the dialog.
            dialog.getRightButton().setOnClickListener(new LoginClickListener(this, dialog));

            dialog.getLeftButton().setOnClickListener(new DismissClickListener(this, dialog));
        } else {
            // 选定商品已在popupwindow中的spinner或者textview中
            activity.color = (String) activity.pop_color_sp
                    .getSelectedItem();
            activity.size = (String) activity.pop_size_sp
                    .getSelectedItem();
            // Integer.valueOf throws NumberFormatException when the trimmed quantity text is empty
            // or not a whole number, so the task is then not started.
            activity.number = Integer
                    .valueOf(activity.pop_number
                            .getText().toString()
                            .trim());
            // 加入购物车ASYN 0
            activity.ASYN_NOW = 0;
            new AddToCartOrFavoriteTask(
                    activity)
                    .executeOnExecutor(AppApplication.threadPool, new Void[0]);
        }
    }
}
