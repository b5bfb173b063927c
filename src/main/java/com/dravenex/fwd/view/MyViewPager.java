/*
 * Sees each touch in dispatchTouchEvent, before the pager decides whether to page, and records
 * where the touch went down. On release within the system touch slop on both axes it tells the
 * listener. The event always goes on to ViewPager, so swipes still page.
 */
package com.dravenex.fwd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that reports a tap (a touch that ends where it began) to its OnSingleTouchListener.
 */
public class MyViewPager extends ViewPager {
	private OnSingleTouchListener listener;
	private float downX;
	private float downY;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// For example, with a slop of 16 px, a release 10 px from the down point counts as a
			// tap, but a release 20 px away does not.
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				listener.onSingleTouch(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
