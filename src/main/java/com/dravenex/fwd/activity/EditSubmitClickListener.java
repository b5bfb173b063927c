/*
 * Validates the edit form and submits the changed address. It copies the region names and the id
 * of activity.addressVO into a fresh AddressVO, then checks address, zipcode, name, phone and ID
 * card in that order, stopping at the first field that fails with an error mark and focus. When
 * every check passes, an AddressEditTask runs on the shared thread pool with the new object as its
 * parameter.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.utils.InfoCheckUtils;

class EditSubmitClickListener implements View.OnClickListener {
	final AddressEditActivity activity;

	EditSubmitClickListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Set on the activity before any check, so a rejected tap still replaces activity.vo with
		// a partial object.
		activity.vo = new AddressVO();
		activity.vo.setProvince_name(activity.strProvince);
		activity.vo.setCity_name(activity.strCity);
		// 设置地区的名称
		activity.vo.setArea_name(activity.strCounty);
		// 设置地址的Id
		activity.vo.setId(activity.addressVO.getId());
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
		// The untrimmed text is checked but the trimmed text is stored; a wrong phone or ID card
		// also empties its field, unlike the first three.
		if (InfoCheckUtils.isMobileNumber(activity.addd_tel.getText().toString())) {
			activity.vo.setTel(activity.addd_tel.getText().toString().trim());

		} else {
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
		// A task starts only while activity.task is null; once it is set, later passing taps
		// validate and rebuild activity.vo but start nothing.
		if (activity.task == null) {
			activity.task = new AddressEditTask(activity);
			activity.task.executeOnExecutor(AppApplication.threadPool,
					activity.vo);
		}

	}
}
