/*
 * Consumes every touch on the view it is set on, because onTouch returns true for every view and
 * event.
 */
package com.dravenex.fwd.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏蔽触摸事件
 * 
 *
 */
class ConsumeTouchListener implements View.OnTouchListener {

	final ProductDetailActivity activity;

	ConsumeTouchListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// false向下传播，true不往下传递
		return true;
	}

}
