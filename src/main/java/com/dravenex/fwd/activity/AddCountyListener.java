/*
 * Copies the county spinner's current item text into strCounty on the add screen, reaching the
 * activity through AddCityListener and its ProvinceSelectedListener; the submit listener sends
 * that field as the area name.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 县级spinner响应事件
 */
class AddCountyListener implements AdapterView.OnItemSelectedListener {
	final AddCityListener parent;

	AddCountyListener(AddCityListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent,
							   View view, int position, long id) {

		this.parent.parent.activity.strCounty = this.parent.parent.activity.county_spinner.getSelectedItem().toString();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}


}
