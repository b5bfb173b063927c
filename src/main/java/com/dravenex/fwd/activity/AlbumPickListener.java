/*
 * Dialog-item handler that dismisses the picker dialog before calling
 * MineInfoEditActivity.showAlbum, so the dialog is closed when the album opens.
 */
package com.dravenex.fwd.activity;

import android.content.DialogInterface;

class AlbumPickListener implements DialogInterface.OnClickListener {
    final MineInfoEditActivity activity;

    AlbumPickListener(MineInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.showAlbum();
    }
}
