/*
 * Robolectric tests of OrdersActivity and the screens it opens, with every order made on the
 * server through ShopApi before any screen is built. The static order helper adds an address when
 * the user has none, fills the cart and orders every cart line; tests then call server.markPaid to
 * change an order's state. openOrders reaches the list as a user does, through the Mine tab of
 * MeMainActivity, and keeps that screen's controller in main so a later intent can be delivered to
 * it. Rows are found by the order number they show, and the click helpers wait for the row before
 * clicking.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.OrderDetailActivity;
import com.dravenex.fwd.activity.OrdersActivity;
import com.dravenex.fwd.activity.TransportActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddOrderBean;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.bean.OrderVo;
import com.dravenex.fwd.bean.WuliuVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: the orders list (tabs, pay, pay the tax, buy again, delete); J17: an order's detail and its logistics. */
public class OrdersTest extends ShopTestCase {
	/**
	 * Set by each test that opens the Mine tab, so an intent OrdersActivity starts can be
	 * delivered back to that same main screen.
	 */
	private ActivityController<MeMainActivity> main;

	/** Puts the products (id, number, ...) in the cart and orders them as OrderSubmitTask does; returns the order number. */
	private static String order(String... idNumber) {
		// An address is added only when the user has none; it carries a card number and full
		// region so the detail test can find them.
		if (ShopApi.getAddressList().isEmpty()) {
			AddressVO a = new AddressVO();
			a.setProvince_name("广东省");
			a.setCity_name("深圳市");
			a.setArea_name("南山区");
			a.setAddress("科技路1号");
			a.setZipcode("518000");
			a.setName("张三");
			a.setTel("13900000000");
			a.setCard("440300199001011234");
			a.setStatus("0");
			assertEquals("0", ShopApi.addAddress(a).errno);
		}
		// Arguments are read in pairs of product id and count; an odd number of arguments throws
		// ArrayIndexOutOfBoundsException on idNumber[i + 1].
		for (int i = 0; i < idNumber.length; i += 2) {
			assertEquals("0", ShopApi.addToCart(idNumber[i], Integer.parseInt(idNumber[i + 1]), null, null).errno);
		}
		List<String> carts = new ArrayList<>();
		// Every line in the cart is ordered, not only the ones just added.
		for (Cart c : ShopApi.getCartList().getCart()) carts.add(c.getCart_id());
		AddOrderBean bean = new AddOrderBean();
		bean.setAddress_id(((AddressVO) ShopApi.getAddressList().getFirst()).getId());
		bean.setCarts(carts);
		bean.setPrice("1.00");
		bean.setRemarks("");
		// Only the new order's number is returned.
		return ShopApi.addOrder(bean).getOrder_number();
	}

	/** Opens the orders list from the Mine tab's row and waits for the unfinished tab. */
	private OrdersActivity openOrders() {
		main = Robolectric.buildActivity(MeMainActivity.class).setup();
		main.get().findViewById(R.id.my_layout).performClick();
		// my_dd appears only once the Mine tab is showing.
		waitFor(() -> shown(main.get(), R.id.my_dd));
		main.get().findViewById(R.id.my_dd).performClick();
		return loaded(next(main.get(), OrdersActivity.class));
	}

	private static OrdersActivity loaded(OrdersActivity activity) {
		// Assumes some dialog has been shown already, and waits until the latest one is hidden.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	private static OrdersActivity finishedTab(OrdersActivity orders) {
		// Switching to the finished tab starts a new load, so loaded waits again.
		orders.findViewById(R.id.order_btn_finish).performClick();
		return loaded(orders);
	}

	/** The shown row of that order, or null. */
	private static View row(OrdersActivity orders, String number) {
		// Only laid-out children are scanned, so a row off screen also gives null.
		ListView list = orders.order_list;
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (((TextView) v.findViewById(R.id.order_item_number)).getText().toString().equals(number)) return v;
		}
		return null;
	}

	private static void click(OrdersActivity orders, String number, int id) {
		waitFor(() -> row(orders, number) != null);
		// The row is looked up again, since the wait does not keep the view it found.
		row(orders, number).findViewById(id).performClick();
	}

	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The right button confirms.
		dialog.findViewById(R.id.dialog_right).performClick();
	}

	private static List<String> serverOrders(int status) {
		LinkedList list = new LinkedList();
		// The raw list is filled with OrderVo items for the given status.
		ShopApi.getOrderList(status, list);
		List<String> numbers = new ArrayList<>();
		for (Object o : list) numbers.add(((OrderVo) o).getOrder_number());
		return numbers;
	}

	/** J16: the list, turned while it loads, still shows the order. */
	@Test
	public void ordersTurnedWhileLoading() {
		signIn();
		String number = order("203", "1");
		main = Robolectric.buildActivity(MeMainActivity.class).setup();
		main.get().findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main.get(), R.id.my_dd));
		main.get().findViewById(R.id.my_dd).performClick();
		// The start is only requested here; the test builds OrdersActivity itself from that intent
		// below.
		waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
		ActivityController<OrdersActivity> orders;
		synchronized (server) { // the server answers once the screen has turned
			// After setup and recreate, orders.get() returns the new instance, which must still
			// show the row.
			orders = Robolectric.buildActivity(OrdersActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().recreate();
		}
		waitFor(() -> row(orders.get(), number) != null);
	}

	/** J16: pay an unpaid order (the stand-in answers unpaid), buy a paid one again, delete it. */
	@Test
	public void ordersPayBuyAgainDelete() {
		signIn();
		// Ordering empties the cart, as the checkout test asserts, so each of the three orders
		// holds only its own product.
		String unpaid = order("203", "1"), paid = order("302", "2"), taxed = order("201", "1");
		server.markPaid(paid);
		// taxed is marked twice and paid once.
		server.markPaid(taxed);
		server.markPaid(taxed);
		OrdersActivity orders = openOrders();
		click(orders, unpaid, R.id.order_item_btn_jiesuan);
		waitFor(() -> "您已取消支付，订单将在一段时间后失效，请尽快支付".equals(ShadowToast.getTextOfLatestToast()));
		// Paying the unpaid order only shows the toast; no screen is started.
		assertNull(shadowOf(orders).getNextStartedActivity());

		finishedTab(orders);
		click(orders, paid, R.id.order_item_btn_jiesuan);
		// Buy again asks first; the wait holds until that dialog has its right button.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right) != null);
		confirm();
		Intent intent = shadowOf(orders).getNextStartedActivity();
		// The started intent carries goShop, and delivering it to the existing main screen opens
		// the cart with the bought-again product.
		assertTrue(intent.getBooleanExtra("goShop", false));
		main.newIntent(intent);
		waitFor(() -> shown(main.get(), R.id.carListView) && texts(main.get().findViewById(R.id.carListView)).contains("Vitamin C 1000mg"));

		click(orders, paid, R.id.order_item_delete);
		confirm();
		// Deleting removes the row from the list and the order from the server's status-2 list.
		waitFor(() -> row(orders, paid) == null);
		assertFalse(serverOrders(2).contains(paid));
		// The other finished order keeps its row, total and buy-again button.
		assertTrue(texts(row(orders, taxed)).contains("已完成 | 实付： | ￥336.00 | 再次购买"));
	}

	/** Statuses per tab (1 and 3 unfinished, 2 and 4 finished) and the pay button of each; paying the tax opens the list when paid. */
	@Test
	public void statusesPerTabAndPayButtons() {
		signIn();
		String s1 = order("203", "1"), s2 = order("302", "2"), s3 = order("201", "1"), s4 = order("201", "1");
		server.markPaid(s2);
		server.markPaid(s3);
		server.markPaid(s4);
		// s4 gets an extra mark under its number with "1" appended, on top of the three marks
		// above.
		server.markPaid(s4 + "1");
		OrdersActivity orders = openOrders();
		waitFor(() -> row(orders, s3) != null);
		assertTrue(texts(row(orders, s1)).contains("未支付 | 实付： | ￥79.00 | 结算"));
		// The order still owing tax shows 应补税费 and its order_item_isbeishui view in the unfinished
		// tab.
		assertTrue(texts(row(orders, s3)).contains("已支付 | 实付： | ￥33.60 | 应补税费 | 结算"));
		assertTrue(row(orders, s3).findViewById(R.id.order_item_isbeishui).isShown());
		// s2 and s4 appear only in the finished tab.
		assertNull(row(orders, s2));
		assertNull(row(orders, s4));

		PayTask.payNext();
		// Paying s3's tax with the next payment set to succeed opens a new OrdersActivity.
		click(orders, s3, R.id.order_item_btn_jiesuan);
		OrdersActivity list = finishedTab(loaded(next(orders, OrdersActivity.class)));
		waitFor(() -> row(list, s4) != null);
		assertTrue(texts(row(list, s2)).contains("商品数量 ： 2 | 支付方式：支付宝 | 已完成 | 实付： | ￥138.00 | 再次购买"));
		assertTrue(texts(row(list, s4)).contains("已完成 | 实付： | ￥336.00 | 再次购买"));
		// Neither s1 nor s3 shows in the finished tab.
		assertNull(row(list, s1));
		assertNull(row(list, s3));
	}

	/** A tab without orders keeps none of the other tab's rows. */
	@Test
	public void emptyFinishedTabDropsUnfinishedRows() {
		signIn();
		String unpaid = order("203", "1");
		OrdersActivity orders = openOrders();
		waitFor(() -> row(orders, unpaid) != null);
		finishedTab(orders);
		waitFor(() -> shown(orders, R.id.order_layout_bg));
		// The empty tab shows order_layout_bg and its adapter holds no rows, so the unfinished
		// tab's order is not kept.
		assertEquals(0, orders.order_list.getAdapter().getCount());
	}

	/** J17: a finished order's detail from its row, then its logistics entries from the server. */
	@Test
	public void orderDetailAndLogistics() {
		signIn();
		String number = order("201", "1", "203", "2");
		server.markPaid(number);
		// Two marks put this order in the finished tab.
		server.markPaid(number);
		OrdersActivity orders = finishedTab(openOrders());
		click(orders, number, R.id.order_item_center);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		// The detail fills in after loading; the order number showing marks the end.
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains(number));
		String shown = texts(detail.getWindow().getDecorView());
		for (String s : new String[] { "保湿面霜 50ml", "氨基酸洗面奶 150ml", "0.25kg", "0.40kg", "0.65kg", "￥19.50", "￥33.60", "原价:￥494.00",
				"广东省深圳市南山区科技路1号", "张三 440300199001011234", "13900000000" }) {
			assertTrue(s, shown.contains(s));
		}
		// The heji field shows the same 494.00 as the original price.
		assertEquals("￥494.00", ((TextView) detail.findViewById(R.id.order_detail_heji)).getText().toString());

		detail.findViewById(R.id.order_detail_wuliu).performClick();
		TransportActivity transport = next(detail, TransportActivity.class);
		List<WuliuVo> entries = new ArrayList<>();
		// The entries are fetched straight from the server to compare with the screen.
		ShopApi.getLogisticsList(number, entries);
		ListView list = transport.findViewById(R.id.wuliuListView);
		// Both the adapter count and the laid-out children must match the server's entries.
		waitFor(() -> list.getAdapter().getCount() == entries.size() && list.getChildCount() == entries.size());
		assertEquals(3, entries.size());
		assertTrue(texts(list).contains(entries.get(2).getDescription()));
	}
}
