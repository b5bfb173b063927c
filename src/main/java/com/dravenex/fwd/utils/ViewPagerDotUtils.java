/*
 * Builds a row of ImageView dots for a pager and highlights one of them. createDots must run
 * first: it fills dots and adds each view to the parent, giving the dot at selectedPosition
 * selectedDotRes. setSelectedPosition then resets every dot to normalDotRes and marks the chosen
 * one.
 */
package com.dravenex.fwd.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现viewpager的翻页标注圆点
 */
public class ViewPagerDotUtils {
	private Context context;
	private List dots;
	private int selectedDotRes;
	private int normalDotRes;

	public ViewPagerDotUtils(Context context, int selectedDotRes, int normalDotRes) {
		this.context = context;
		this.selectedDotRes = selectedDotRes;
		this.normalDotRes = normalDotRes;
	}

	/**
	 * 设置选中的dot
	 *
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		// Throws NullPointerException if createDots has not run yet.
		for (ImageView imageHolder : (List<ImageView>) dots) {
			imageHolder.setImageResource(normalDotRes);
		}
		// selectedPosition must be from 0 to dotCount - 1, or get throws
		// IndexOutOfBoundsException.
		ImageView selected = (ImageView) dots.get(selectedPosition);
		selected.setImageResource(selectedDotRes);
	}

	/**
	 * 根据入口的参数创建dots
	 *
	 * @param dotCount
	 * @param layoutParams
	 * @param parent
	 * @param selectedPosition
	 */
	public void createDots(int dotCount, LinearLayout.LayoutParams layoutParams, ViewGroup parent, int selectedPosition) {
		// Replaces the list but leaves earlier dots in their parent, so calling this again adds
		// further views.
		dots = new ArrayList();
		for (int i = 0; i < dotCount; i++) {
			ImageView imageHolders = new ImageView(context);
			// All dots share the same LayoutParams object.
			imageHolders.setLayoutParams(layoutParams);
			// A selectedPosition outside 0 to dotCount - 1 leaves every dot normal.
			if (i == selectedPosition) {
				imageHolders.setImageResource(selectedDotRes);
			} else {
				imageHolders.setImageResource(normalDotRes);
			}
			parent.addView(imageHolders);
			dots.add(imageHolders);
		}
	}
}
