/*
 * On click, starts a DeleteAddressTask on the application's shared thread pool and passes the row
 * index this listener was built with as the task's only parameter.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;

class DeleteAddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	DeleteAddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new DeleteAddressTask(adapter).executeOnExecutor(AppApplication.threadPool, position);
	}
}
