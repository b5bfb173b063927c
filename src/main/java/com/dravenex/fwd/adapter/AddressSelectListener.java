/*
 * Callback told which address the user picked; SelectAddressClickListener passes it the row's
 * AddressVO.
 */
package com.dravenex.fwd.adapter;

import com.dravenex.fwd.bean.AddressVO;

public interface AddressSelectListener {
	void onAddressSelected(AddressVO address);
}
