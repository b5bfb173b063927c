/*
 * Forwards a click to IWhatActivity.showAlbum; the listener holds no state beyond its activity
 * reference.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class IWhatAlbumClickListener implements android.view.View.OnClickListener {
    final IWhatActivity activity;

    IWhatAlbumClickListener(IWhatActivity iwhatactivity) {
        super();
        activity = iwhatactivity;
    }

    public void onClick(View view) {
        activity.showAlbum();
    }
}
