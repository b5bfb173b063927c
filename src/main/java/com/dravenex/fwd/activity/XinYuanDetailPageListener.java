/*
 * Keeps the carousel's indicator dots in step with the pager by marking the selected page's dot as
 * focused.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravenex.fwd.R;

class XinYuanDetailPageListener implements ViewPager.OnPageChangeListener {

	final XinYuanDetailActivity activity;

	XinYuanDetailPageListener(XinYuanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Each child of point_layout is one dot; e.g. with three dots and position 1, dot 1 gets
		// indicator_focused and dots 0 and 2 get indicator.
		for(int i=0;i<activity.point_layout.getChildCount();i++){
			ImageView point = (ImageView)activity.point_layout.getChildAt(i);
			if(i==position){
				point.setImageResource(R.drawable.indicator_focused);
			}else{
				point.setImageResource(R.drawable.indicator);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
