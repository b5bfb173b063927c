/*
 * Handler bound to a FindPassActivity; it adds no message handling of its own.
 */
package com.dravenex.fwd.activity;

import android.os.Handler;

class FindPassHandler extends Handler {
	final FindPassActivity activity;

	FindPassHandler(FindPassActivity activity) {
		super();
		this.activity = activity;
	}
}
