/*
 * Reload callback given to each CommentFragment by MeMainMenuSelectListener. It reaches the
 * activity through that listener, swaps the menu container back out for the main content if the
 * menu is showing, then selects the SELECT tab.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.ReloadCallback;

class MeMainCommentListener implements
        ReloadCallback {
    final MeMainMenuSelectListener listener;

    MeMainCommentListener(
            MeMainMenuSelectListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReload() {
        if (listener.activity.menuContent
                .getVisibility() == View.VISIBLE) {
            listener.activity.menuContent
                    .setVisibility(View.GONE);
            listener.activity.content
                    .setVisibility(View.VISIBLE);
        }
        listener.activity.setTabSelection(MeMainActivity.SELECT);
    }
}
