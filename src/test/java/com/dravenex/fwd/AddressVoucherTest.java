/*
 * Robolectric tests that drive the address and voucher screens by tapping views, then check both
 * the rows shown and what ShopApi reports back. Each test signs in first. It then either seeds
 * data straight through ShopApi or enters it through the forms. Screens are opened from the Mine
 * tab through mine() or from the order form through orderForm(). Loads finish asynchronously, so
 * each check polls with waitFor. Results from the address and voucher pickers are handed to the
 * order form with receiveResult, and the voucher's volume_id is then reused to place an order.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dravenex.fwd.activity.AddressActivity;
import com.dravenex.fwd.activity.AddressAddActivity;
import com.dravenex.fwd.activity.AddressEditActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.OrderDefineActivity;
import com.dravenex.fwd.activity.YouHuiActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddressVO;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25: addresses; J26: vouchers. Both from the Mine tab and from the order form. */
public class AddressVoucherTest extends ShopTestCase {
	/**
	 * The ID number given in every filled or seeded address; the refused case in
	 * addressFormRefusesWrongField changes only its last character.
	 */
	private static final String CARD = "11010519491231002X";

	/** J25: the empty list, then an address added through the form shows in it. */
	@Test
	public void addAddressFromMineTab() {
		signIn();
		AddressActivity list = next(mine(R.id.my_address), AddressActivity.class);
		waitFor(() -> shown(list, R.id.address_empty));
		list.findViewById(R.id.detail_head_edit).performClick();
		AddressAddActivity add = next(list, AddressAddActivity.class);
		// Positions 10, 1 and 2 are the choices read back below as 浙江省, 宁波市 and 北仑区; they are
		// chosen in order because each choose idles the looper before the next spinner is set.
		choose(add, R.id.spin_province, 10);
		choose(add, R.id.spin_city, 1);
		choose(add, R.id.spin_field, 2);
		fill(add, "中山路1号", "315000", "张三", "13912345678", CARD);
		add.findViewById(R.id.addd_submit).performClick();
		// Submitting opens a confirm dialog; once its right button exists, tapping it is what
		// finishes the form.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		assertTrue(add.isFinishing());
		// The list reloads only on resume, so resuming it by hand takes the place of returning
		// from the closed form.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		ListView rows = list.findViewById(R.id.adrs_list);
		waitFor(() -> rows.getChildCount() == 1);
		// texts joins a row's texts with " | ", so the row starts with name, phone and street.
		assertTrue(texts(rows.getChildAt(0)).startsWith("张三 | 13912345678 | 中山路1号"));
		AddressVO vo = (AddressVO) ShopApi.getAddressList().get(0);
		assertEquals("浙江省宁波市北仑区315000" + CARD, vo.getProvince_name() + vo.getCity_name() + vo.getArea_name() + vo.getZipcode() + vo.getCard());
	}

	/** J25: the list, turned while it loads, still lists the address. */
	@Test
	public void addressListTurnedWhileLoading() {
		signIn();
		seed("一号");
		MeMainActivity main = mine(R.id.my_address);
		// Waiting for the started Intent lets the list be built under its own controller, which
		// can recreate it with the same extras.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<AddressActivity> list;
		// Holding the server's lock keeps the load begun by the first instance from completing
		// until recreate() has run.
		synchronized (server) { // the server answers once the screen has turned
			list = Robolectric.buildActivity(AddressActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate();
		}
		ListView rows = list.get().findViewById(R.id.adrs_list);
		waitFor(() -> rows.getChildCount() == 1);
	}

	/** A wrong postcode, phone or ID number is refused with its message. */
	@Test
	public void addressFormRefusesWrongField() {
		signIn();
		AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
		// Each case breaks one field (a 5-digit postcode, a 10-digit phone, an ID number with a
		// changed last character) and keeps the other two valid; cases, ids and messages share the
		// index i.
		String[][] cases = { { "31500", "13912345678", CARD }, { "315000", "1391234567", CARD }, { "315000", "13912345678", "110105194912310021" } };
		int[] ids = { R.id.addd_zipcode, R.id.addd_tel, R.id.addd_card };
		String[] messages = { "邮政编码错误", "手机号码不正确", "身份证号码不正确" };
		for (int i = 0; i < 3; i++) {
			// All five fields are refilled each round, so the field broken in the round before is
			// valid again.
			fill(add, "中山路1号", cases[i][0], "张三", cases[i][1], cases[i][2]);
			add.findViewById(R.id.addd_submit).performClick();
			assertEquals(messages[i], String.valueOf(((EditText) add.findViewById(ids[i])).getError()));
		}
	}

	/** J25: set the default, edit an address, delete them down to none. */
	@Test
	public void editDeleteAndDefault() {
		signIn();
		seed("一号");
		seed("二号");
		AddressActivity list = next(mine(R.id.my_address), AddressActivity.class);
		ListView rows = list.findViewById(R.id.adrs_list);
		waitFor(() -> rows.getChildCount() == 2);
		// Both seeds have status "0", yet the first row carries the default marker and the second
		// doesn't.
		assertTrue(shown(rows.getChildAt(0), R.id.addrs_mtrz) && !shown(rows.getChildAt(1), R.id.addrs_mtrz));
		rows.getChildAt(1).findViewById(R.id.adrs_mr).performClick();
		waitFor(() -> !shown(rows.getChildAt(0), R.id.addrs_mtrz) && shown(rows.getChildAt(1), R.id.addrs_mtrz));
		// Choosing row 1 as default shows up on the server as status "1" on the second address.
		assertEquals("1", ((AddressVO) ShopApi.getAddressList().get(1)).getStatus());

		rows.getChildAt(0).findViewById(R.id.adrs_item_edit).performClick();
		AddressEditActivity edit = next(list, AddressEditActivity.class);
		// Idling lets the edit form set its spinners and fields from the address before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("浙江省杭州市西湖区", selected(edit, R.id.spin_province) + selected(edit, R.id.spin_city) + selected(edit, R.id.spin_field));
		assertEquals("一号", ((EditText) edit.findViewById(R.id.addd_address)).getText().toString());
		// Position 1 gives 宁波市, and the saved record below then reads 宁波市海曙区.
		choose(edit, R.id.spin_city, 1);
		fill(edit, "三号", "315000", "王五", "13700000000", CARD);
		edit.findViewById(R.id.addd_submit).performClick();
		waitFor(edit::isFinishing);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		// The edited address stays in the first row, now showing the new name, phone and street.
		waitFor(() -> texts(rows.getChildAt(0)).startsWith("王五 | 13700000000 | 三号"));
		AddressVO vo = (AddressVO) ShopApi.getAddressList().get(0);
		assertEquals("宁波市海曙区315000", vo.getCity_name() + vo.getArea_name() + vo.getZipcode());

		// Deleting row 0 leaves only 二号; deleting that one too empties the list and shows the
		// empty view.
		rows.getChildAt(0).findViewById(R.id.adrs_item_del).performClick();
		waitFor(() -> rows.getChildCount() == 1);
		assertTrue(texts(rows.getChildAt(0)).contains("二号"));
		assertEquals(1, ShopApi.getAddressList().size());
		rows.getChildAt(0).findViewById(R.id.adrs_item_del).performClick();
		waitFor(() -> rows.getChildCount() == 0 && list.findViewById(R.id.address_empty).isShown());
	}

	/** J25 from the order form: the default shows, a tapped address (also after a delete) returns to the form. */
	@Test
	public void addressPickedForOrder() {
		signIn();
		seed("一号");
		seed("二号");
		seed("三号");
		ShopApi.getAddressList();
		OrderDefineActivity order = orderForm();
		TextView address = order.findViewById(R.id.txtAddress);
		// The form shows the first seeded address, the one marked default.
		assertEquals("一号", address.getText().toString());
		order.findViewById(R.id.btnChangeAddress).performClick();
		AddressActivity pick = next(order, AddressActivity.class);
		ListView rows = pick.findViewById(R.id.adrs_list);
		waitFor(() -> rows.getChildCount() == 3);
		// After 一号 is deleted, row 1 holds 三号; in picker mode a row shows the use button and hides
		// the set-default one.
		rows.getChildAt(0).findViewById(R.id.adrs_item_del).performClick();
		waitFor(() -> rows.getChildCount() == 2);
		View row = rows.getChildAt(1);
		assertTrue(shown(row, R.id.adrs_sy) && !shown(row, R.id.adrs_mr));
		row.findViewById(R.id.adrs_sy).performClick();
		assertTrue(pick.isFinishing());
		// The picker's result code and Intent are passed to the order form by hand, which updates
		// the address text.
		shadowOf(order).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("三号", address.getText().toString());
	}

	/** J26: the list from the server; a known code adds its voucher, an unknown one adds nothing. */
	@Test
	public void redeemVouchersFromMineTab() {
		signIn();
		YouHuiActivity yh = next(mine(R.id.my_yhq), YouHuiActivity.class);
		ListView rows = yh.findViewById(R.id.yh_list);
		// An unknown code leaves both the list and the server's voucher list empty.
		redeem(yh, "NOSUCH");
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(ShopApi.getVoucherList().isEmpty());
		redeem(yh, "FWD20");
		waitFor(() -> rows.getChildCount() == 1);
		redeem(yh, "OLD10");
		waitFor(() -> rows.getChildCount() == 2);
		String text = texts(rows);
		// OLD10 is listed before FWD20, each row as ￥ | amount | 优惠券 | a ten-character date range.
		assertTrue(text, text.matches("￥ \\| 10 \\| 优惠券 \\| [-0-9]{10}至[-0-9]{10}有效 \\| ￥ \\| 20 \\| 优惠券 \\| [-0-9]{10}至[-0-9]{10}有效"));
		// Row 0 (OLD10) shows the expired background; row 1 (FWD20) shows the unused one.
		assertEquals(R.drawable.yh_overtime, shadowOf(rows.getChildAt(0).findViewById(R.id.yh_item_status).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.yh_nouse, shadowOf(rows.getChildAt(1).findViewById(R.id.yh_item_status).getBackground()).getCreatedFromResId());
	}

	/** J26 from the order form: an expired voucher is refused, a usable one returns and is taken off the total; once used, it is refused. */
	@Test
	public void voucherPickedForOrder() {
		signIn();
		// Both vouchers are added before the form opens, so the picker lists two rows.
		assertTrue(ShopApi.addVoucher("FWD20") && ShopApi.addVoucher("OLD10"));
		OrderDefineActivity order = orderForm();
		YouHuiActivity yh = voucherPicker(order);
		// Row 0 is the expired OLD10, so it is refused.
		refused(yh, 0);
		yh.<ListView>findViewById(R.id.yh_list).performItemClick(null, 1, 1);
		assertTrue(yh.isFinishing());
		shadowOf(order).receiveResult(yh.getIntent(), shadowOf(yh).getResultCode(), shadowOf(yh).getResultIntent());
		// The form's price of 100 less the 20 off gives 80.0.
		assertEquals("-20", ((TextView) order.findViewById(R.id.txtJianMian)).getText().toString());
		assertEquals("80.0", ((TextView) order.findViewById(R.id.txtDsAllprice)).getText().toString());

		// Ordering with the returned volume_id uses the voucher up, so row 1 is refused as well
		// afterwards.
		CheckoutTest.order(shadowOf(yh).getResultIntent().getStringExtra("volume_id"));
		refused(voucherPicker(order), 1);
	}

	/** The voucher picker as the order form opens it, once it lists both vouchers. */
	private static YouHuiActivity voucherPicker(OrderDefineActivity order) {
		order.findViewById(R.id.sp_yh_layout).performClick();
		YouHuiActivity yh = next(order, YouHuiActivity.class);
		// Waits for both rows, because row taps need the list to be filled.
		waitFor(() -> yh.<ListView>findViewById(R.id.yh_list).getChildCount() == 2);
		return yh;
	}

	/** Taps a voucher that can't be used: the picker says so and stays open. */
	private static void refused(YouHuiActivity yh, int row) {
		// Resetting ensures the toast checked below comes from this tap.
		ShadowToast.reset();
		// A null view is passed; the row index serves as both position and id.
		yh.<ListView>findViewById(R.id.yh_list).performItemClick(null, row, row);
		assertEquals("当前优惠券不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(yh.isFinishing());
	}

	/** The main screen on the Mine tab, after which the given row is tapped. */
	private static MeMainActivity mine(int row) {
		// my_layout switches to the Mine tab; its rows are tapped only once they are visible.
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, row));
		main.findViewById(row).performClick();
		return main;
	}

	/** The order form as the cart opens it. */
	private static OrderDefineActivity orderForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDefineActivity.class);
		// The price "100" is the base from which the voucher test gets 80.0.
		intent.putExtra("ids", new ArrayList<String>());
		intent.putExtra("price", "100");
		return Robolectric.buildActivity(OrderDefineActivity.class, intent).setup().get();
	}

	/**
	 * Adds an address in 杭州市西湖区 through ShopApi, failing the test unless errno is "0".
	 */
	private static void seed(String street) {
		AddressVO vo = new AddressVO();
		vo.setProvince_name("浙江省");
		vo.setCity_name("杭州市");
		vo.setArea_name("西湖区");
		vo.setAddress(street);
		vo.setZipcode("310000");
		vo.setName("李四");
		vo.setTel("13800000000");
		vo.setCard(CARD);
		vo.setStatus("0");
		assertEquals("0", ShopApi.addAddress(vo).getErrno());
	}

	private static void choose(Activity form, int spinner, int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
		// Idling runs the selection's posted work, such as refilling the next spinner, before the
		// test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String selected(Activity form, int spinner) {
		return String.valueOf(((Spinner) form.findViewById(spinner)).getSelectedItem());
	}

	private static void fill(Activity form, String... values) {
		// The values must come in this order: street, postcode, name, phone, ID number.
		int[] ids = { R.id.addd_address, R.id.addd_zipcode, R.id.addd_name, R.id.addd_tel, R.id.addd_card };
		for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
	}

	private static void redeem(YouHuiActivity yh, String code) {
		// Waits for any dialog from an earlier redeem to close before typing, then waits for the
		// dialog this tap opens to close.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		((EditText) yh.findViewById(R.id.add_yh_edit)).setText(code);
		yh.findViewById(R.id.add_yh_txt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitFor(() -> !dialog.isShowing());
	}

	private static boolean shown(View row, int id) {
		// Checks only the view's own visibility, not whether its parents are visible too.
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
