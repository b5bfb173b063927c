/*
 * Takes a reloaded address list and, if it is non-null, replaces the adapter's addresses and
 * redraws; a null response keeps the old list.
 */
package com.dravenex.fwd.adapter;

import com.dravenex.fwd.callback.ListCallback;

import java.util.List;

class AddressRefreshCallback implements ListCallback {
	final SetDefaultTask owner;

	AddressRefreshCallback(SetDefaultTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(List response) {
		if (response != null) {
			// Reaches the adapter through the task's click listener, which holds it.
			owner.owner.adapter.addresses = response;
			owner.owner.adapter.notifyDataSetChanged();
		}
	}

}
