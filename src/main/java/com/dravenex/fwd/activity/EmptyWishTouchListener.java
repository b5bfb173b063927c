/*
 * Touch listener placed on the empty-wish view to swallow touches.
 */
package com.dravenex.fwd.activity;

import android.view.MotionEvent;
import android.view.View;

// 心愿列表为空时, 屏蔽触摸事件
class EmptyWishTouchListener implements View.OnTouchListener {

	final LoadWishGoodsTask task;

	EmptyWishTouchListener(LoadWishGoodsTask task) {
		this.task = task;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks every event as consumed, so none reaches the views beneath.
		return true;
	}
}
