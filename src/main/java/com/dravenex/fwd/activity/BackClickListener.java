/*
 * Click listener that makes its FindPassActivity act as if the back key were pressed.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FindPassActivity activity;

	BackClickListener(FindPassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}

}
