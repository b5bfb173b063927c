/*
 * Highlights the dot that matches the selected page of the description-picture pager, through the
 * ViewPagerDotUtils passed in; scroll callbacks do nothing.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.ViewPager;

import com.dravenex.fwd.utils.ViewPagerDotUtils;

class DescriptionPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDetailActivity activity;
    private final ViewPagerDotUtils dotUtils;

    DescriptionPageChangeListener(ProductDetailActivity activity, ViewPagerDotUtils dotUtils) {
        this.activity = activity;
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
        // The same setSelectedPosition call runs once per child of description_pic_point, so when
        // the row has no children nothing is selected.
        for (int i = 0; i < activity.description_pic_point.getChildCount(); i++) {
            dotUtils.setSelectedPosition(position);
        }
    }
}
