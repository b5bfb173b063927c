/*
 * Opens MeMainActivity with the boolean extra goShop set to true, then plays the forward
 * transition. The activity used for both steps is reached through the parent chain to the adapter.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.utils.AnimationUtil;

class GoShopClickListener implements View.OnClickListener {
   final AddCartResultListener parent;

   GoShopClickListener(AddCartResultListener paramAddCartResultListener) {
      this.parent = paramAddCartResultListener;
   }

   public void onClick(View paramView) {
      Intent localIntent = new Intent(this.parent.parent.adapter.activity, MeMainActivity.class);
      localIntent.putExtra("goShop", true);
      this.parent.parent.adapter.activity.startActivity(localIntent);
      AnimationUtil.transitionForward(this.parent.parent.adapter.activity);
   }
}
