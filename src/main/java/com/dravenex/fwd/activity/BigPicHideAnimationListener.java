/*
 * Reacts to the shrink animation started by BigPicTapListener: when it starts, it hides the dot
 * row and the download button of the product detail screen; when it ends, it removes the
 * big-picture pager and sets flag back to true.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.view.animation.Animation;

class BigPicHideAnimationListener implements Animation.AnimationListener {

	final BigPicTapListener parent;

	BigPicHideAnimationListener(BigPicTapListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The chain walks from BigPicTapListener through BigPicPagerAdapter and
		// EnlargePicTouchListener up to the ProductDetailActivity.
		parent.parent.parent.activity.bigpicViewPager.setVisibility(View.GONE);
		parent.parent.parent.activity.flag = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// flag stays false for the 300 ms the shrink runs.
		parent.parent.parent.activity.flag = false;
		parent.parent.parent.activity.description_bigpic_list_point
				.setVisibility(View.GONE);
		parent.parent.parent.activity.description_bigpic_list_download
				.setVisibility(View.GONE);
	}

}
