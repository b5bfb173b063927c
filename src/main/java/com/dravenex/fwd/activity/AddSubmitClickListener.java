/*
 * Builds an AddressVO from the add form when submit is tapped and starts the upload. Region names
 * come straight from strProvince, strCity and strCounty; the text fields are then checked in a
 * fixed order (address, zipcode, name, phone, ID card), and the first failure marks that field,
 * focuses it and stops. Only when all pass is the status set and an AddAddressTask started on the
 * shared thread pool.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.utils.InfoCheckUtils;

class AddSubmitClickListener implements View.OnClickListener {
	final AddressAddActivity activity;

	AddSubmitClickListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Assigned before the checks, so a rejected tap still leaves a partly filled object in
		// activity.vo.
		activity.vo = new AddressVO();

		activity.vo.setProvince_name(activity.strProvince);
		activity.vo.setCity_name(activity.strCity);
		activity.vo.setArea_name(activity.strCounty);
		if (activity.addd_address.getText().toString().trim().equals("")) {
			activity.addd_address.setError("地址不能为空");
			activity.addd_address.requestFocus();
			return;
		} else {
			activity.vo.setAddress(activity.addd_address.getText().toString().trim());
		}
		// The trimmed length must be six; the digits are not verified.
		if (activity.addd_zipcode.getText().toString().trim().length() == 6) {
			activity.vo.setZipcode(activity.addd_zipcode.getText().toString().trim());
		} else {
			activity.addd_zipcode.setError("邮政编码错误");
			activity.addd_zipcode.requestFocus();
			return;
		}
		if (activity.addd_name.getText().toString().trim().equals("")) {
			activity.addd_name.setError("收货人不能为空");
			activity.addd_name.requestFocus();
			return;
		} else {
			activity.vo.setName(activity.addd_name.getText().toString().trim());
		}
		// The phone check sees the untrimmed text while the stored value is trimmed.
		if (InfoCheckUtils.isMobileNumber(activity.addd_tel.getText().toString())) {
			activity.vo.setTel(activity.addd_tel.getText().toString().trim());

		} else {
			// Unlike address, zipcode and name, a wrong phone or ID card also empties its field.
			activity.addd_tel.setError("手机号码不正确");
			activity.addd_tel.setText("");
			activity.addd_tel.requestFocus();
			return;
		}
		String card = activity.addd_card.getText().toString().trim();
		// 校验结果为空串表示身份证号码有效
		if (InfoCheckUtils.checkIdCard(card).equals("")) {
			activity.vo.setCard(card);
		} else {
			activity.addd_card.setError("身份证号码不正确");
			activity.addd_card.requestFocus();
			activity.addd_card.setText("");
			return;
		}

		activity.vo.setStatus("0");
		// activity.vo must be complete before this constructor runs, since the task copies it
		// there; each passing tap starts another task.
		activity.task=new AddAddressTask(activity);
		activity.task.executeOnExecutor(AppApplication.threadPool);
	}
}
