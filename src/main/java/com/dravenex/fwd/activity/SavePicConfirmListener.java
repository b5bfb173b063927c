/*
 * When the save button is pressed, starts loading the picture currently shown in the big-picture
 * pager, leaving the saving to SavePicLoadListener.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.view.View;

class SavePicConfirmListener implements View.OnClickListener {

    final SavePicDialogClickListener parent;
    private final android.app.AlertDialog alertDialog;

    SavePicConfirmListener(SavePicDialogClickListener parent, android.app.AlertDialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The URL is picked by the pager's current item at click time; for example, page 2 saves
        // the third description picture.
        parent.activity.loader.loadImage(parent.activity.data.getDescription_pic()
                .get(parent.activity.bigpicViewPager.getCurrentItem()).getPic_url(), new SavePicLoadListener(
                SavePicConfirmListener.this, alertDialog));
    }

}
