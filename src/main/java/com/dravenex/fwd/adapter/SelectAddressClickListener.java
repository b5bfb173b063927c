/*
 * On click, passes the AddressVO at this row's index to the adapter's selection listener; the
 * index is fixed when the listener is built.
 */
package com.dravenex.fwd.adapter;

import android.view.View;

import com.dravenex.fwd.bean.AddressVO;

class SelectAddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	SelectAddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAddressSelected((AddressVO) adapter.addresses.get(position));
	}

}
