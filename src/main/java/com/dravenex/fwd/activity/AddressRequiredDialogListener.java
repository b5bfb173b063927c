/*
 * Handles the OK button of the dialog that OrderSubmitClickListener shows when the user's upload
 * id is not "1". It closes that dialog, then opens ShangChuanActivity from the order screen with
 * the forward transition.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.utils.AnimationUtil;

class AddressRequiredDialogListener implements View.OnClickListener {
    final OrderSubmitClickListener outer;
    private final AlertDialog dialog;

    AddressRequiredDialogListener(OrderSubmitClickListener outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        outer.activity.startActivity(new Intent(
                outer.activity,
                ShangChuanActivity.class));
        AnimationUtil
                .transitionForward(outer.activity);
    }
}
