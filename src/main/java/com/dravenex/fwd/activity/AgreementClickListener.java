/*
 * Opens the agreement page in WebviewActivity. It passes a title and a URL built from ShopApi.host
 * plus "/xy.html" in the extras bundle, then plays the forward transition.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.webview.WebviewActivity;

/** Agreement link text view click listener. */
  class AgreementClickListener implements View.OnClickListener {
    final RegistActivity activity;

    AgreementClickListener(RegistActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(activity, WebviewActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("title", "海淘协议");
      bundle.putString("url", ShopApi.host + "/xy.html");
      intent.putExtras(bundle);
      activity.startActivity(intent);
      // Called right after startActivity so the forward animation applies to this screen change.
      AnimationUtil.transitionForward(activity);
    }
  }
