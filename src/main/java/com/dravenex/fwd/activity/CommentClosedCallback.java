/*
 * Reload hook given to each CommentFragment. If the menu container is showing, it swaps back to
 * the main content, then selects tab 0 on the activity reached through MenuCommentListener and its
 * MeMainChannelTask.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.ReloadCallback;

class CommentClosedCallback implements ReloadCallback {
    final MenuCommentListener holder;

    CommentClosedCallback(MenuCommentListener holder) {
        this.holder = holder;
    }

    @Override
    public void onReload() {
        if (holder.holder.activity.menuContent.getVisibility() == View.VISIBLE) {
            holder.holder.activity.menuContent.setVisibility(View.GONE);
            holder.holder.activity.content.setVisibility(View.VISIBLE);
        }

        holder.holder.activity.setTabSelection(0);
    }
}
