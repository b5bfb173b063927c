/*
 * Handles the pay button of an order row, acting on the order and product list captured at bind
 * time. Status "1" pays the order amount, and status "3" pays the outstanding tariff. Every other
 * status copies the order's products into the shopping cart through a background task. The cart
 * path ends in AddCartResultListener, which uses adapter.activity to show its dialog.
 */
package com.dravenex.fwd.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravenex.fwd.activity.XiaDanActivity;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.AddShopCartsAsyncTask;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.bean.UploadProduct;
import com.dravenex.fwd.utils.PayUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class PayClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final OrderVo order;
	private final List products;

	PayClickListener(OrderAdapter adapter, OrderVo order, List products) {
		this.adapter = adapter;
		this.order = order;
		this.products = products;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				XiaDanActivity.class);
		Bundle bundle = new Bundle();

		if (order.getStatus().equals("1")) {
			// 未支付

			MobclickAgent.onEvent(adapter.activity, "order_goPay");
			// The amount is the text after the yuan sign: "￥10" gives 10.0 for PayUtils.
			String price = order.getOrder_payment().split("￥")[1];

			new PayUtils(adapter.activity, order.getOrder_title(),
					order.getOrder_title(), order.getOrder_number(),
					Double.valueOf(price)).pay();

		} else if (order.getStatus().equals("3")) {
			// 已支付但是需要交税费
			// 需要支付被税费
			String tariff_payment = order.getTariff_payment().split("￥")[1];
			
			// The tariff is paid under the order number with "1" appended: "A100" becomes "A1001".
			new PayUtils(adapter.activity,
					order.getOrder_title() + "的被税费", order.getOrder_title()
							+ "的被税费", order.getOrder_number() + "1",
					Double.valueOf(tariff_payment)).pay();
		} else {
			MobclickAgent.onEvent(adapter.activity, "order_bugAgain");

			// 加入购物车
			// 无论是已经支付或者已经完成，还是过期订单，都可以重新购买
			List uploadProducts = new ArrayList();
			// A null product list adds nothing, so the task receives an empty list.
			for (int i = 0; products != null && i < products.size(); i++) {
				OrderVo.products purchaseProduct = (OrderVo.products) products
						.get(i);
				UploadProduct product = new UploadProduct();
				product.setProduct_id(purchaseProduct.product_id);
				product.setNumber(purchaseProduct.number);

				product.setColor(purchaseProduct.color);
				product.setSize(purchaseProduct.size);

				uploadProducts.add(product);
			}
			AddShopCartsAsyncTask asyncTask = new AddShopCartsAsyncTask(
					adapter.activity, uploadProducts);
			// Runs on the shared AppApplication.threadPool rather than the default serial
			// executor.
			asyncTask.executeOnExecutor(AppApplication.threadPool, new Void[0]);
			asyncTask.setListener(new AddCartResultListener(this));
			
		}

	}

}
