/*
 * Closes the big-picture pager when a photo is tapped: it disables the pager, plays a 300 ms
 * shrink to nothing toward the centre, and lets BigPicHideAnimationListener hide the pager when
 * the shrink ends.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import uk.co.senab.photoview.PhotoViewAttacher;

class BigPicTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final BigPicPagerAdapter parent;

    BigPicTapListener(BigPicPagerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {

        // The pager is disabled here and re-enabled only by BigPicShowAnimationListener at the
        // next opening.
        parent.parent.activity.bigpicViewPager.setEnabled(false);

        // 缩小动画
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        sa.setDuration(300);
        parent.parent.activity.bigpicViewPager.startAnimation(sa);

        // 监听动画
        sa.setAnimationListener(new BigPicHideAnimationListener(BigPicTapListener.this));
    }

}
