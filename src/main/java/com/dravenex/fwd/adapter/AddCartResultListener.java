/*
 * Reacts to a finished add-to-cart task by showing a two-button dialog. The left button only
 * dismisses it, and the right one gets GoShopClickListener.
 */
package com.dravenex.fwd.adapter;

import com.dravenex.fwd.callback.CompleteCallback;
import com.dravenex.fwd.view.CustomDialog;

class AddCartResultListener implements CompleteCallback {
	final PayClickListener parent;

	AddCartResultListener(PayClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete() {
		// Reaches the order list's activity through parent.adapter.
		CustomDialog dialog = new CustomDialog(parent.adapter.activity, "温馨提示",
				"添加购物车成功", "取消", "去购物车");
		dialog.showTwoButtons();
		dialog.getLeftButton().setOnClickListener(new AddCartDismissListener(this, dialog));
		dialog.getRightButton().setOnClickListener(new GoShopClickListener(this));

	}

}
