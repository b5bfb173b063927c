/*
 * Supplies the guide pager with fragments, taken in order from a list handed in by GuiderActivity.
 * The page count is the list's size.
 */
package com.dravenex.fwd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class GuiderPagerAdapter extends FragmentPagerAdapter {
    final GuiderActivity activity;
    private List pages;

    public GuiderPagerAdapter(GuiderActivity guideractivity, FragmentManager fragmentmanager,
                              List list) {
        super(fragmentmanager);
        activity = guideractivity;
        pages = list;
    }

    @Override
    public Fragment getItem(int i) {
        // The raw list must hold only Fragment objects, or this cast fails.
        return (Fragment) pages.get(i);
    }

    public int getCount() {
        return pages.size();
    }
}
