/*
 * Cancel button of the not-logged-in prompt opened by FavoriteClickListener. It only dismisses the
 * dialog, so nothing is favorited and no login screen opens.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

/** Listener on dialog's "Cancel" button on click. */
  class LoginDialogCancelListener implements View.OnClickListener {
    final FavoriteClickListener listener;
    private final CustomDialog dialog;

    LoginDialogCancelListener(FavoriteClickListener listener, CustomDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
