/*
 * Favorite button on the product screen. When logged in, it sets ASYN_NOW to 1 so
 * AddToCartOrFavoriteTask takes the favorite branch, and runs that task on the shared pool.
 * Otherwise it shows a login prompt whose right button opens login and whose left button cancels.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.view.CustomDialog;

/** Favorite button click listener. */
  class FavoriteClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    FavoriteClickListener(ProductDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      if (AppApplication.loggedIn) {
        // Must be set before execute, because doInBackground reads ASYN_NOW to pick the call.
        activity.ASYN_NOW = 1;
        AddToCartOrFavoriteTask task = new AddToCartOrFavoriteTask(activity);
        task.executeOnExecutor(AppApplication.threadPool);
      } else {
        CustomDialog dialog = new CustomDialog(activity, "温馨提示", "您还没有登录！~~",
            "取消", "去登陆");
        dialog.showTwoButtons();
        dialog.getRightButton().setOnClickListener(new LoginDialogGoLoginListener(this, dialog));
        dialog.getLeftButton().setOnClickListener(new LoginDialogCancelListener(this, dialog));
      }
    }
  }
