/*
 * Runs one of two shop calls off the main thread and shows the outcome on the product screen. The
 * call is chosen by the activity's ASYN_NOW value, so the caller must set it before execute, as
 * FavoriteClickListener does with 1. Mode 0 adds the product to the cart with its number, color
 * and size. Mode 1 toggles the favorite state. A progress dialog is created in the constructor,
 * shown in onPreExecute and dismissed when a non-null result arrives.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

/** Asynchronous task to add goods to the cart or favorite them and display
   * the result on finished. */
  class AddToCartOrFavoriteTask extends
      AsyncTask<Void, Void, Back> {
    /**
     * Set from ASYN_NOW in doInBackground and read again in onPostExecute, so the result is
     * handled under the mode that chose the call.
     */
    private int mode;
    final ProductDetailActivity activity;
    private Dialog dialog;

    AddToCartOrFavoriteTask(ProductDetailActivity activity) {
      this.activity = activity;
      dialog = ProgressDialogFactory.create(activity);
    }

    @Override
    protected Back doInBackground(Void... params) {
      mode = activity.ASYN_NOW;
      Back back = new Back();
      // Any mode other than 0 or 1 returns the empty Back built above. onPostExecute then only
      // dismisses the dialog.
      if (mode == 0) {
        back = ShopApi.addToCart(activity.pro_id, activity.number, activity.color, activity.size);
      } else if (mode == 1) {
        back = ShopApi.favorite(activity.pro_id);
      }
      return back;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      dialog.show();
    }

    @Override
    protected void onPostExecute(Back result) {
      super.onPostExecute(result);
      if (result != null) {
        dialog.dismiss();
        if (mode == 0) {
          // Errno "0", after trimming, counts as success. Any other errno shows the failure dialog
          // with the server's msg.
          if (result.getErrno().trim().equals("0")) {
            // Closes the favorites screen, if one is open, before the success dialog appears.
            if (GeeksFavoritesActivity.getActivity() != null) {
              GeeksFavoritesActivity.getActivity().finish();
            }
            activity.addSuccess("添加成功！", "商品已经成功加入购物车", "去购物车", "再逛逛", null);
          } else {
            activity.addFaild("添加失败！", result.msg, "去购物车", "再逛逛", null);
          }
        } else if (mode == 1) {
          if (result.getErrno().trim().equals("0")) {
            // The same favorite call both adds and removes. The activity's save flag picks which:
            // 0 becomes 1 with the save2 icon, and any other value becomes 0 with the save icon.
            if (activity.save == 0) {
              ToastUtil.showToastWithImage(activity, null,
                  "添加收藏成功", Toast.LENGTH_SHORT);
              activity.detail_sup_save.setBackgroundResource(R.drawable.save2);
              activity.save = 1;
            } else {
              ToastUtil.showToastWithImage(activity, null,
                  "移除收藏成功", Toast.LENGTH_SHORT);
              activity.detail_sup_save
                  .setBackgroundResource(R.drawable.save);
              activity.save = 0;
            }
          } else {
            ToastUtil.showToastWithImage(activity, null, "添加收藏失败", Toast.LENGTH_SHORT);
          }
        }
      }
    }
  }
