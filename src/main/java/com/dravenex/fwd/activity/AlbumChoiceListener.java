/*
 * Handles the album option of a choice dialog: it closes the dialog first, then asks the upload
 * screen to show the album.
 */
package com.dravenex.fwd.activity;

import android.content.DialogInterface;

/** Album choice listener. */
	class AlbumChoiceListener implements DialogInterface.OnClickListener {
		final ShangChuanActivity activity;

		AlbumChoiceListener(ShangChuanActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.showAlbum();
		}
	}
