/*
 * Closes the given CustomDialog on click and does nothing else, leaving the current screen in
 * place.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

class DismissClickListener implements View.OnClickListener {

    final CartConfirmListener parent;
    private final CustomDialog dialog;

    DismissClickListener(CartConfirmListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
