/*
 * Opens AddressEditActivity for the row this listener was built for, passing that row's index as
 * the "position" extra, then runs the forward transition on the adapter's activity.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.view.View;

import com.dravenex.fwd.activity.AddressEditActivity;
import com.dravenex.fwd.utils.AnimationUtil;

class AddressEditClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	AddressEditClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddressEditActivity.class);
		intent.putExtra("position", position);
		adapter.activity.startActivity(intent);
		AnimationUtil.transitionForward(adapter.activity);
	}
}
