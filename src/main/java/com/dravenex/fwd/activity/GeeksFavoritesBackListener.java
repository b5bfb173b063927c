/*
 * Routes a click on the favourites screen's back control to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class GeeksFavoritesBackListener implements View.OnClickListener {
    final GeeksFavoritesActivity activity;

    GeeksFavoritesBackListener(GeeksFavoritesActivity geeksfavoritesactivity) {
        activity = geeksfavoritesactivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
