/*
 * Sends the header back button through WebviewActivity.onBackPressed, so a page opened from a push
 * also returns to MeMainActivity.
 */
package com.dravenex.fwd.webview;

import android.view.View;

class WebviewBackListener implements View.OnClickListener {
	final WebviewActivity activity;

	WebviewBackListener(WebviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
