/*
 * Routes taps on the edit screen's back button to the activity's onBackPressed.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
	final AddressEditActivity activity;

	EditBackClickListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
