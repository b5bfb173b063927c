/*
 * Camera option of the choice dialog: it dismisses the dialog first, then calls the upload
 * screen's takePhoto, as AlbumChoiceListener does for the album.
 */
package com.dravenex.fwd.activity;

import android.content.DialogInterface;

/** Take photo choice listener. */
	class TakePhotoChoiceListener implements DialogInterface.OnClickListener {
		final ShangChuanActivity activity;

		TakePhotoChoiceListener(ShangChuanActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.takePhoto();
		}
	}
