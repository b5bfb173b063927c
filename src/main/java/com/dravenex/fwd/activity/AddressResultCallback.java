/*
 * Handles an address list result by reaching the activity through callback.loadCallback, toggling
 * its empty-state image and refreshing its adapter.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.ListCallback;

import java.util.List;

class AddressResultCallback implements ListCallback {

	final AddressListCallback callback;

	AddressResultCallback(AddressListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(List list) {
		// A null list only shows the empty image and leaves the adapter untouched.
		if(list==null){
			callback.loadCallback.activity.emptyImageView.setVisibility(View.VISIBLE);
		}else{
			if(list.size()==0){
				// An empty list also calls notifyDataSetChanged, but without setAddresses the
				// adapter redraws the data it already holds.
				callback.loadCallback.activity.emptyImageView.setVisibility(View.VISIBLE);
				callback.loadCallback.activity.adapter.notifyDataSetChanged();
			}else{
				//隐藏空眼界面
				if(callback.loadCallback.activity.emptyImageView.getVisibility()==(View.VISIBLE)){
					callback.loadCallback.activity.emptyImageView.setVisibility(View.GONE);
				}
				callback.loadCallback.activity.adapter.setAddresses(list);
				callback.loadCallback.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
