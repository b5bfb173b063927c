/*
 * Reacts to a province choice by filling the city spinner with that province's cities and
 * attaching a city listener to it.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dravenex.fwd.R;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

	final AddressAddActivity activity;

	ProvinceSelectedListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	//下拉列表选择事件
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		// The index comes from the spinner, not the i argument; e.g. choosing the third province
		// gives provinceId 2 and fills cities from city[2], so city needs one entry per province.
		activity.provinceId = Integer.valueOf(activity.province_spinner.getSelectedItemPosition());
		activity.strProvince = activity.province_spinner.getSelectedItem().toString();
		activity.city_spinner = (Spinner)activity.findViewById(R.id.spin_city);
		activity.county_spinner = (Spinner)activity.findViewById(R.id.spin_field);
		activity.city_spinner = (Spinner)activity.findViewById(R.id.spin_city);

		activity.city_spinner.setPrompt("请选择城市");
		activity.select(activity.city_spinner, activity.city_adapter, activity.city[activity.provinceId]);
		// A new AddCityListener is attached on every province change.
		activity.city_spinner.setOnItemSelectedListener(new AddCityListener(this));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
