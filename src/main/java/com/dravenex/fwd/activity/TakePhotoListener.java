/*
 * Dialog-item handler that closes the dialog before calling MineInfoEditActivity.takePhoto;
 * AlbumPickListener does the same for the album choice.
 */
package com.dravenex.fwd.activity;

import android.content.DialogInterface;

class TakePhotoListener implements DialogInterface.OnClickListener {
    final MineInfoEditActivity activity;

    TakePhotoListener(MineInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.takePhoto();
    }
}
