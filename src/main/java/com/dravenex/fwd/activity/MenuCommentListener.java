/*
 * Opens a CommentFragment in the menu area when a side-menu entry is picked. It flags the menu
 * click, clears the current selection and toggles the menu; if the menu container is hidden, it
 * hides the tab fragments and shows that container in place of the main content. The fragment then
 * receives the picked ChannelItem's index id and name, and it replaces whatever R.id.menu_content
 * held.
 */
package com.dravenex.fwd.activity;

import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.MenuSelectListener;
import com.dravenex.fwd.bean.ChannelItem;
import com.dravenex.fwd.fragment.CommentFragment;

class MenuCommentListener implements MenuSelectListener {
    final MeMainChannelTask holder;

    MenuCommentListener(MeMainChannelTask holder) {
        this.holder = holder;
    }

    @Override
    public void onMenuSelected(int position) {
        holder.activity.isMenuClick = true;
        holder.activity.clearSelection();
        holder.activity.menu.toggle();
        // The transaction is stored on the activity and passed to hideFragments, so the hide steps
        // and the replace go out in the single commit at the end.
        holder.activity.transaction = holder.activity.manager.beginTransaction();
        if (holder.activity.menuContent.getVisibility() == View.GONE) {
            holder.activity.hideFragments(holder.activity.transaction);
            holder.activity.content.setVisibility(View.GONE);
            holder.activity.menuContent
                    .setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        CommentFragment commentFragment = new CommentFragment();
        // The fragment's reload callback undoes this container swap and returns the activity to
        // tab 0.
        commentFragment.setListener(new CommentClosedCallback(
                this));

        commentFragment.setFlag(((ChannelItem) holder.activity.meList.get(position)).getIndexID());
        bundle.putString("id",
                ((ChannelItem) holder.activity.meList.get(position)).getIndexID());
        bundle.putString("title",
                ((ChannelItem) holder.activity.meList.get(position)).getIndexName());
        commentFragment.setArguments(bundle);
        holder.activity.transaction.replace(R.id.menu_content,
                commentFragment);
        holder.activity.transaction.commit();
    }
}
