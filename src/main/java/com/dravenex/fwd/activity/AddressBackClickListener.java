/*
 * Click listener that sends a click on its view to the owning AddressActivity's back handling.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class AddressBackClickListener implements View.OnClickListener {

	final AddressActivity activity;
	
	AddressBackClickListener(final AddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
