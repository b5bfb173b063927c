/*
 * Sends a click on IWhatActivity's back control to onBackPressed, giving it the same behaviour as
 * the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class IWhatBackClickListener
        implements android.view.View.OnClickListener {
    final IWhatActivity activity;

    IWhatBackClickListener(IWhatActivity iwhatactivity) {
        super();
        activity = iwhatactivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
