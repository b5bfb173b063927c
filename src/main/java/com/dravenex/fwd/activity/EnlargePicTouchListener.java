/*
 * Opens the full-screen picture pager on a single touch of the description pictures. flag_to_big
 * blocks reopening: it is cleared here and set again only when BigPicShowAnimationListener sees
 * the grow animation end. The pager gets a fresh BigPicPagerAdapter and grows from half size over
 * 300 ms. It starts on the small pager's current picture and receives its dot row once the
 * animation finishes.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dravenex.fwd.view.OnSingleTouchListener;

import java.util.LinkedList;

class EnlargePicTouchListener implements OnSingleTouchListener {

    final ProductDetailActivity activity;
    private final LinkedList views;
    private final android.widget.LinearLayout.LayoutParams params;

    EnlargePicTouchListener(ProductDetailActivity activity, LinkedList views,
            android.widget.LinearLayout.LayoutParams params) {
        this.activity = activity;
        this.views = views;
        this.params = params;
    }

    @Override
    public void onSingleTouch(View v) {
        if (activity.flag_to_big) {
            activity.flag_to_big = false;

            /* 显示大图 */
            activity.bigpicViewPager.setVisibility(View.VISIBLE);
            // A new adapter for each opening makes the pager read the picture list again every
            // time.
            activity.bigpicViewPager.setAdapter(new BigPicPagerAdapter(EnlargePicTouchListener.this));

            // 放大动画
            ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.5f);
            sa.setDuration(300);
            activity.bigpicViewPager.startAnimation(sa);

            // 设置大图默认位置
            activity.bigpicViewPager.setCurrentItem(activity.description_pic.getCurrentItem());

            // 添加大图索引指示点
            sa.setAnimationListener(new BigPicShowAnimationListener(EnlargePicTouchListener.this, views, params));
        }
    }
}
