/*
 * Tap handler that only forwards to MineInfoEditActivity.ShowPickDialog, keeping that activity's
 * dialog logic in one place.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class ShowPickDialogListener implements View.OnClickListener {
    final MineInfoEditActivity activity;

    ShowPickDialogListener(MineInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ShowPickDialog();
    }
}
