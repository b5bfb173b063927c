/*
 * Applies the app's slide animations to an activity's next transition: forward slides in from the
 * right, backward from the left.
 */
package com.dravenex.fwd.utils;

import android.app.Activity;

import com.dravenex.fwd.R;

public class AnimationUtil {

	public static void transitionForward(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_left_out);
	}

	public static void transitionBackward(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
}
