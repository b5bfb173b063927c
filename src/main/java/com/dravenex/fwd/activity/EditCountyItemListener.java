/*
 * Writes the county spinner's current item text into strCounty on the edit screen, reaching the
 * activity through EditCountyListener and EditCityListener; EditSubmitClickListener sends that
 * field as the area name.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.AdapterView;

class EditCountyItemListener implements AdapterView.OnItemSelectedListener {
	final EditCountyListener parent;

	EditCountyItemListener(EditCountyListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.parent.parent.activity.strCounty = this.parent.parent.activity.county_spinner
				.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
