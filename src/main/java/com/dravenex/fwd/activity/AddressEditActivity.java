package com.dravenex.fwd.activity;

import java.util.Arrays;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.AddressVO;

/**
 * Edits the saved address at the extra "position" of the user's address list: the form starts
 * filled from it, and EditSubmitClickListener sends the changes through AddressEditTask.
 */
public class AddressEditActivity extends AddressFormActivity {
	/** The address being edited. */
	AddressVO addressVO;
	AddressEditTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initForm(R.layout.address_edit, "修改地址");
		// A missing "position" extra defaults to 0, the first saved address. The index must lie
		// within the address list, or get throws.
		addressVO = (AddressVO) AppApplication.getInstance().getCurrentUser().getAddressList()
				.get(getIntent().getIntExtra("position", 0));
		addd_address.setText(addressVO.getAddress());
		addd_zipcode.setText(addressVO.getZipcode());
		addd_name.setText(addressVO.getName());
		addd_tel.setText(addressVO.getTel());
		addd_card.setText(addressVO.getCard());
		// indexOf gives -1 when the saved province is not in the province array, and Math.max
		// turns that into the first entry.
		province_spinner.setSelection(Math.max(0,
				Arrays.asList(province).indexOf(addressVO.getProvince_name())));
		findViewById(R.id.detail_head_button).setOnClickListener(new EditBackClickListener(this));
		findViewById(R.id.addd_submit).setOnClickListener(new EditSubmitClickListener(this));
		province_spinner.setOnItemSelectedListener(new EditCityListener(this));
	}

	/**
	 * Refills the spinner, then selects the saved city (isCity) or county when the new list holds
	 * it, so the form opens on the address's own region.
	 */
	void select(Spinner spinner, ArrayAdapter<String> adapter, String[] items, boolean isCity) {
		// The adapter is refilled first, because the saved city or county can only be selected
		// once the new items are in it.
		select(spinner, adapter, items);
		// As with the province, a name missing from items falls back to the first entry.
		spinner.setSelection(Math.max(0, Arrays.asList(items).indexOf(
				isCity ? addressVO.getCity_name() : addressVO.getArea_name())));
	}
}
