package com.dravenex.fwd.activity;

import android.os.Bundle;

import com.dravenex.fwd.R;

/**
 * New address form: ProvinceSelectedListener chains the city and county spinners, and
 * AddSubmitClickListener checks the fields and starts AddAddressTask.
 */
public class AddressAddActivity extends AddressFormActivity {
	AddAddressTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initForm takes the layout, so it has to run before the findViewById calls below.
		initForm(R.layout.address_add, "新增地址");
		findViewById(R.id.detail_head_button).setOnClickListener(new AddBackClickListener(this));
		findViewById(R.id.addd_submit).setOnClickListener(new AddSubmitClickListener(this));
		province_spinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
	}
}
