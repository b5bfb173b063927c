package com.dravenex.fwd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class GuiderPagerAdapter extends android.support.v4.app.s {
    final GuiderActivity activity;
    private List pages;

    public GuiderPagerAdapter(GuiderActivity guideractivity, FragmentManager fragmentmanager,
                              List list) {
        super(fragmentmanager);
        activity = guideractivity;
        pages = list;
    }

    @Override
    public Fragment a(int i) {
        return (Fragment) pages.get(i);
    }

    public int getCount() {
        return pages.size();
    }
}
