/*
 * Keeps the big-picture dot row in step with the pager by passing each selected page index to the
 * ViewPagerDotUtils built by BigPicShowAnimationListener; scroll callbacks are ignored.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.ViewPager;

import com.dravenex.fwd.utils.ViewPagerDotUtils;

class BigPicPageChangeListener implements ViewPager.OnPageChangeListener {

	final BigPicShowAnimationListener parent;
	private final ViewPagerDotUtils dotUtils;

	BigPicPageChangeListener(BigPicShowAnimationListener parent,
			ViewPagerDotUtils dotUtils) {
		this.parent = parent;
		this.dotUtils = dotUtils;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is the pager's zero-based page index.
		dotUtils.setSelectedPosition(position);
	}

}
