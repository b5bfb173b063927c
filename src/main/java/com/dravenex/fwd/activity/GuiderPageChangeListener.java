package com.dravenex.fwd.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class GuiderPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuiderActivity activity;
    private final ImageView pageViews[];

    GuiderPageChangeListener(GuiderActivity guideractivity, ImageView aimageview[]) {
        activity = guideractivity;
        pageViews = aimageview;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        pageViews[i].setEnabled(false);
        switch (i) {
            case 0:
                pageViews[1].setEnabled(true);
                break;

            case 3:
                pageViews[2].setEnabled(true);
                break;

            default:
                pageViews[i - 1].setEnabled(true);
                pageViews[i + 1].setEnabled(true);
                break;
        }

    }
}
