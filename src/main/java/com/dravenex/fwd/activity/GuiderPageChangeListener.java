/*
 * Keeps the guide pager's page indicators in step with the selected page: the current indicator is
 * disabled and its neighbours are enabled.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class GuiderPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuiderActivity activity;
    private final ImageView pageViews[];

    GuiderPageChangeListener(GuiderActivity guideractivity, ImageView imageViews[]) {
        activity = guideractivity;
        pageViews = imageViews;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Position 3 is treated as the last page, so pageViews needs at least four entries. For
     * example, selecting 2 disables [2] and enables [1] and [3].
     */
    public void onPageSelected(int position) {
        pageViews[position].setEnabled(false);
        switch (position) {
            case 0:
                pageViews[1].setEnabled(true);
                break;

            case 3:
                pageViews[2].setEnabled(true);
                break;

            default:
                pageViews[position - 1].setEnabled(true);
                pageViews[position + 1].setEnabled(true);
                break;
        }

    }
}
