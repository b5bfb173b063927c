/*
 * On a click of the add-image control, hides the add_ll area when exactly four bitmaps are held,
 * then always opens the activity's select dialog.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.R;

class IWhatAddImageClickListener
        implements android.view.View.OnClickListener {
    final IWhatActivity activity;

    IWhatAddImageClickListener(IWhatActivity iwhatactivity) {
        super();
        activity = iwhatactivity;
    }

    public void onClick(View v) {
        if (activity.bitmaps != null && activity.bitmaps.size() == 4) {
            activity.findViewById(R.id.add_ll).setVisibility(View.GONE);
        }
        activity.showSelectDialog();
    }
}
