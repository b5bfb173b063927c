/*
 * Forwards a click on the camera option to IWhatActivity.takePhoto; no other work happens here.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class IWhatTakePhotoClickListener
        implements android.view.View.OnClickListener {
    final IWhatActivity activity;

    IWhatTakePhotoClickListener(IWhatActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.takePhoto();
    }
}
