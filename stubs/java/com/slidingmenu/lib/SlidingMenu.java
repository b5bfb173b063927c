// Stand-in for jfeinstein's SlidingMenu: a left menu that slides in over the activity's content.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout menu;
	private final float margin, slop;
	private int touchMode;
	private float downX = -1;

	public SlidingMenu(Context context) {
		super(context);
		menu = new FrameLayout(context);
		menu.setVisibility(GONE);
		menu.setBackgroundColor(Color.WHITE);
		menu.setClickable(true);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		margin = 48 * getResources().getDisplayMetrics().density;
		slop = margin / 3;
	}

	/** Only LEFT is used: the menu lies along the left edge. */
	public void setMode(int mode) {
	}

	/** TOUCHMODE_MARGIN: a swipe from the left edge opens the menu; TOUCHMODE_NONE: only calls do. */
	public void setTouchModeAbove(int mode) {
		touchMode = mode;
	}

	/**
	 * Ignored here; SlidingMenu fades the menu as it opens.
	 */
	public void setFadeEnabled(boolean enabled) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindWidth(int width) {
		menu.getLayoutParams().width = width;
		menu.requestLayout();
	}

	/** Puts the activity's content view under this menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, 0);
		parent.addView(this);
	}

	public void setMenu(int layoutId) {
		menu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, menu);
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		slide(true);
	}

	public void showContent() {
		slide(false);
	}

	public void toggle() {
		slide(!isMenuShowing());
	}

	private void slide(boolean show) {
		if (show == isMenuShowing()) {
			return;
		}
		int width = menu.getLayoutParams().width;
		TranslateAnimation animation = show ? new TranslateAnimation(-width, 0, 0, 0) : new TranslateAnimation(0, -width, 0, 0);
		animation.setDuration(250);
		menu.startAnimation(animation);
		menu.setVisibility(show ? VISIBLE : GONE);
	}

	/** A touch beside the open menu closes it; a swipe from the edge (margin mode) opens it. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = !isMenuShowing() && touchMode == TOUCHMODE_MARGIN && x < margin ? x : -1;
			if (isMenuShowing() && x > menu.getWidth()) {
				showContent();
				return true;
			}
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX >= 0 && x - downX > slop) {
			downX = -1;
			showMenu();
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev) || downX >= 0;
	}
}
