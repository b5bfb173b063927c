/*
 * On click, starts a SetDefaultTask for this row's address on the application's shared thread
 * pool; the task reaches the adapter back through this listener.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;

class SetDefaultClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	SetDefaultClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new SetDefaultTask(this, position).executeOnExecutor(AppApplication.threadPool);
	}
}
