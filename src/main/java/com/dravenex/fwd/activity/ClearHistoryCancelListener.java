/*
 * Cancel button of the clear-history dialog: it only dismisses the dialog, so the search history
 * stays as it was.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

/** Listener on Cancel button on click. */
  class ClearHistoryCancelListener implements View.OnClickListener {

    final ClearHistoryClickListener listener;
    private final CustomDialog dialog;

    ClearHistoryCancelListener(ClearHistoryClickListener listener, CustomDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
