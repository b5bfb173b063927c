/*
 * Dialog callback for IWhatActivity: confirming the dialog calls onBackPressed through the
 * IWhatActivity's activity field.
 */
package com.dravenex.fwd.activity;

import com.dravenex.fwd.view.DialogCallback;

class IWhatDialogListener implements DialogCallback {
    final IWhatActivity activity;

    IWhatDialogListener(IWhatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.activity.onBackPressed();
    }

}
