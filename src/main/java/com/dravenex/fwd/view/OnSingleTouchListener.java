package com.dravenex.fwd.view;

import android.view.View;

/**
 * Told when a MyViewPager is tapped without a drag.
 */
public interface OnSingleTouchListener {
	/**
	 * v is the MyViewPager itself.
	 */
	void onSingleTouch(View v);
}
