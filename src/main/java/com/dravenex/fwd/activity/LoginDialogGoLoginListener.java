/*
 * Login button of the not-logged-in prompt. It starts LoginActivity from the product screen held
 * by the owning FavoriteClickListener, plays the forward transition, then dismisses the dialog.
 * Nothing here repeats the favorite request after login.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.CustomDialog;

/** Listener on dialog's Login button on click. */
  class LoginDialogGoLoginListener implements View.OnClickListener {
    final FavoriteClickListener listener;
    private final CustomDialog dialog;

    LoginDialogGoLoginListener(FavoriteClickListener listener, CustomDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      listener.activity.startActivity(new Intent(listener.activity,
          LoginActivity.class));
      AnimationUtil.transitionForward(listener.activity);
      dialog.dismiss();
    }
  }
