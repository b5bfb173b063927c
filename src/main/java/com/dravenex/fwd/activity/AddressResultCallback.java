package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.callback.ListCallback;

import java.util.List;

/**
 * Address list result reached through AddressListCallback; null and empty lists both show the
 * empty image.
 */
class AddressResultCallback implements ListCallback {

	final AddressListCallback callback;

	AddressResultCallback(AddressListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(List list) {
		if(list==null){
			callback.owner.activity.emptyImageView.setVisibility(View.VISIBLE);
		}else{
			if(list.size()==0){
				callback.owner.activity.emptyImageView.setVisibility(View.VISIBLE);
			}else{
				//隐藏空眼界面
				if(callback.owner.activity.emptyImageView.getVisibility()==(View.VISIBLE)){
					callback.owner.activity.emptyImageView.setVisibility(View.GONE);
				}
				// The adapter is only updated for a non-empty list, so an empty result leaves the
				// old rows in place.
				callback.owner.activity.adapter.setList(list);
				callback.owner.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
