/*
 * Handles a province choice on the edit screen: it records provinceId and strProvince, loads that
 * province's city row into the city spinner, reads strCity at once, and attaches an
 * EditCountyListener there, which in turn fills the county spinner.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dravenex.fwd.R;

/**
 * 省spinner响应事件
 */
class EditCityListener implements AdapterView.OnItemSelectedListener {
	final AddressEditActivity activity;

	EditCityListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
							   long id) {
		activity.provinceId = activity.province_spinner
				.getSelectedItemPosition();
		activity.strProvince = activity.province_spinner.getSelectedItem()
				.toString();
		/**
		 * 市spinner响应事件
		 */
		activity.city_spinner = (Spinner) activity.findViewById(R.id.spin_city);
		activity.county_spinner = (Spinner) activity
				.findViewById(R.id.spin_field);
		activity.city_spinner = (Spinner) activity.findViewById(R.id.spin_city);
		activity.city_spinner.setPrompt("请选择城市");
		// The last argument is true here and false for the county lists in EditCountyListener;
		// provinceId indexes the city table, so it must stay below that table's row count.
		activity.select(activity.city_spinner,
				activity.city_adapter, activity.city[activity.provinceId], true);
		activity.strCity = activity.city_spinner.getSelectedItem().toString();

		activity.city_spinner.setOnItemSelectedListener(new EditCountyListener(this));
	}


	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
