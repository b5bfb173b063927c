/*
 * Shows the address list in the address screen, or its empty-state image when the list is null or
 * has no items.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.ListCallback;

import java.util.List;

class AddressActivityListCallback implements ListCallback {

	final AddressActivity activity;

	AddressActivityListCallback(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List list) {
		// Null and empty lists both only show the empty image; the adapter keeps whatever it held
		// before.
		if(list==null){
			activity.emptyImageView.setVisibility(View.VISIBLE);
		}else{
			if(list.size()==0){
				activity.emptyImageView.setVisibility(View.VISIBLE);
			}else{
				if(activity.emptyImageView.getVisibility()==(View.VISIBLE)){
					activity.emptyImageView.setVisibility(View.GONE);
				}
				activity.adapter.setAddresses(list);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
