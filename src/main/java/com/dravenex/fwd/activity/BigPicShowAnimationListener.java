/*
 * Finishes opening the big-picture pager once the grow animation from EnlargePicTouchListener
 * ends. It sets flag_to_big back to true so the next touch can open the pager again, and it
 * re-enables the pager. It rebuilds the dot row with one dot per description picture, highlighting
 * the current small-pager item. It then shows the download button and registers a
 * BigPicPageChangeListener that shares the same ViewPagerDotUtils.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.utils.ViewPagerDotUtils;

import java.util.LinkedList;

class BigPicShowAnimationListener implements Animation.AnimationListener {

    final EnlargePicTouchListener parent;
    private final LinkedList views;
    private final android.widget.LinearLayout.LayoutParams params;

    BigPicShowAnimationListener(EnlargePicTouchListener parent, LinkedList views,
            android.widget.LinearLayout.LayoutParams params) {

        this.parent = parent;
        this.views = views;
        this.params = params;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.flag_to_big = true;
        parent.activity.bigpicViewPager.setEnabled(true);

        /* 显示图片数量指示 */
        parent.activity.description_bigpic_list_point.setVisibility(View.VISIBLE);

        // 添加小点指示
        if (parent.activity.description_bigpic_list_point.getChildCount() != 0) {
            // Clearing first keeps dots from earlier openings from piling up, because the row is
            // rebuilt each time the animation ends.
            parent.activity.description_bigpic_list_point.removeAllViews();
        }
        for (int i = 0; i < parent.activity.data.getDescription_pic().size(); i++) {
            views.add(new ImageView(parent.activity));
        }
        ViewPagerDotUtils dotUtils = new ViewPagerDotUtils(parent.activity, R.drawable.indicator_focused,
                R.drawable.indicator);
        // The starting index is the small pager's current item, matching the page
        // EnlargePicTouchListener selected in the big pager.
        dotUtils.createDots(parent.activity.data.getDescription_pic().size(), params,
                parent.activity.description_bigpic_list_point, parent.activity.description_pic.getCurrentItem());
        parent.activity.description_bigpic_list_download.setVisibility(View.VISIBLE);

        /* 滑动大图 监听 动态设置指示点 */
        parent.activity.bigpicViewPager.setOnPageChangeListener(new BigPicPageChangeListener(
                BigPicShowAnimationListener.this, dotUtils));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
