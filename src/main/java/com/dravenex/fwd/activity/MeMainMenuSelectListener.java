/*
 * Shows a CommentFragment in the menu container when a menu item is chosen. It starts a fragment
 * transaction on the activity. If the menu container is hidden, it hides the tab fragments and
 * swaps the main content for that container. It then replaces menu_content with a fragment
 * carrying the item's flag and title.
 */
package com.dravenex.fwd.activity;

import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.R;
import com.dravenex.fwd.bean.ChannelItem;
import com.dravenex.fwd.callback.ItemChangeListener;
import com.dravenex.fwd.fragment.CommentFragment;

class MeMainMenuSelectListener implements
        ItemChangeListener {
    final MeMainActivity activity;

    MeMainMenuSelectListener(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemChange(String originalFlag, int itemId) {
        activity.isSelectionClick = true;
        // Stored on the activity so that hideFragments adds to this same transaction, which is
        // committed once at the end.
        activity.transaction = activity.manager
                .beginTransaction();
        activity.clearSelection();
        if (activity.menuContent.getVisibility() == View.GONE) {
            activity.hideFragments(activity.transaction);
            activity.content.setVisibility(View.GONE);
            activity.menuContent
                    .setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        CommentFragment cf = new CommentFragment();
        cf.setListener(new MeMainCommentListener(
                this));
        cf.setFlag(originalFlag);
        bundle.putString(
                "",
                originalFlag);
        // itemId is used as an index into meList, so it must lie within that list's range.
        bundle.putString("title",
                ((ChannelItem) activity.meList.get(itemId))
                        .getIndexName());
        cf.setArguments(bundle);
        activity.transaction.replace(
                R.id.menu_content, cf);
        activity.transaction.commit();
    }
}
