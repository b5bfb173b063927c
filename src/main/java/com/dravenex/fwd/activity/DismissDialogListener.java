/*
 * Click handler that closes the AlertDialog it was built with. It also keeps a reference to the
 * SavePicDialogClickListener that created it.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.view.View;

/** Dismiss dialog on click listener. */
class DismissDialogListener implements View.OnClickListener {
    final SavePicDialogClickListener listener;
    private final AlertDialog dialog;

    DismissDialogListener(SavePicDialogClickListener listener, AlertDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      dialog.dismiss();
    }
  }
