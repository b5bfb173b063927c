/*
 * Closes the success dialog and empties the five text fields so another address can be entered;
 * the region spinners and the strProvince, strCity and strCounty fields keep their values.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

class AddSuccessContinueListener implements View.OnClickListener {
	final AddAddressTask task;
	private final CustomDialog dialog;

	AddSuccessContinueListener(AddAddressTask task, CustomDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		task.activity.addd_address.setText("");
		task.activity.addd_card.setText("");
		task.activity.addd_name.setText("");
		task.activity.addd_tel.setText("");
		task.activity.addd_zipcode.setText("");
		dialog.dismiss();
	}
}
