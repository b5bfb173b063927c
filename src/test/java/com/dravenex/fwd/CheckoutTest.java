/*
 * Robolectric tests drive the cart tab of MeMainActivity, the order form OrderDefineActivity and
 * the payment screen XiaDanActivity against the shop server through ShopApi. They check both what
 * the screens show and what the server holds afterwards. Each test puts lines in the server cart
 * with ShopApi.addToCart, then taps views and polls conditions with the inherited waitFor. Both
 * private tap helpers settle the main looper after the click, so a tap's posted work has run
 * before the next assertion. The h1600dp qualifier gives a tall screen, so the cart, address and
 * voucher lists lay out their rows as children that getChildAt can reach by row index.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dravenex.fwd.activity.AddressActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.OrderDefineActivity;
import com.dravenex.fwd.activity.OrdersActivity;
import com.dravenex.fwd.activity.ShangChuanActivity;
import com.dravenex.fwd.activity.XiaDanActivity;
import com.dravenex.fwd.activity.YouHuiActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.AddOrderBean;
import com.dravenex.fwd.bean.AddressVO;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.bean.OrderBacl;
import com.dravenex.fwd.bean.OrderVo;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13 cart, J14 checkout, J15 payment. */
@Config(qualifiers = "h1600dp")
public class CheckoutTest extends ShopTestCase {
	/** J13: lines with pictures and prices, tick and tick-all, a quantity saved with its freight, delete, the empty view. */
	@Test
	public void cartListsTicksEditsAndDeletes() {
		signIn();
		// The rest of the test treats list row 1 and serverCart().get(1) as the same line, the 203
		// one.
		ShopApi.addToCart("101", 2, null, "800g");
		ShopApi.addToCart("203", 1, null, null);
		// cartTab(2) waits for three children in the list: the two lines plus one more view that
		// the list always keeps.
		MeMainActivity main = cartTab(2);
		ListView list = main.findViewById(R.id.carListView);
		assertTrue(texts(list), texts(list).contains("婴儿配方奶粉 1段 800g | 颜色： | 无 | 尺码： | 800g | ￥ 268.00 | ￥298.00 | 2 | 小计 | ￥ 438.00"));
		ImageView pic = list.getChildAt(1).findViewById(R.id.shop_list_pic);
		// The picture arrives after the row is drawn, so the condition needs a real bitmap 64
		// pixels wide, not just any placeholder drawable.
		waitFor(() -> pic.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 64);

		tap(list, 1, R.id.shop_list_select);
		// Ticking row 1 alone totals that single line, 1 × 79.00.
		assertEquals("79.00", text(main, R.id.txtDsAllprice));
		tap(main.findViewById(R.id.main_cb));
		assertEquals("517.00", text(main, R.id.txtDsAllprice));
		tap(main.findViewById(R.id.main_cb));
		assertEquals("0.00", text(main, R.id.txtDsAllprice));

		// The first editBtn tap opens editing, the two adds take the quantity from 1 to 3, and the
		// second editBtn tap saves it.
		tap(list, 1, R.id.shop_list_editBtn);
		tap(list, 1, R.id.shop_list_number_add);
		tap(list, 1, R.id.shop_list_number_add);
		tap(list, 1, R.id.shop_list_editBtn);
		// The save goes to the server before the row redraws, so the test waits for the row's
		// freight text and only then reads the server's number.
		waitFor(() -> texts(list.getChildAt(1)).contains("运费 | ￥18.00"));
		assertEquals("3", serverCart().get(1).getNumber());
		tap(list, 1, R.id.shop_list_select);
		// With only row 1 ticked, the total is 3 × 79.00 = 237.00.
		assertEquals("237.00", text(main, R.id.txtDsAllprice));

		// Each pass deletes the current row 0 through edit mode and the dialog's right button;
		// left counts the lines that should remain.
		for (int left = 1; left >= 0; left--) {
			tap(list, 0, R.id.shop_list_editBtn);
			tap(list, 0, R.id.shop_list_imgDelBtn);
			tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right));
			// The lambda below needs an effectively final copy of the loop variable.
			int n = left;
			// Both the server cart and the list must shrink, and the list still holds its one
			// extra view, hence n + 1.
			waitFor(() -> serverCart().size() == n && list.getCount() == n + 1);
		}
		waitFor(() -> shown(main, R.id.car_empty));
	}

	/** J14: totals from cart_list, the default and a picked address, a voucher, the ID-card gate, the order on the server. */
	@Test
	public void checkoutPicksAddressAndVoucherThenSubmits() {
		// The mobile signIn returns is kept for the second login before the order is submitted
		// again.
		String mobile = signIn();
		address("张三");
		address("李四");
		// The voucher added here is the one later picked as row 0 in YouHuiActivity.
		assertTrue(ShopApi.addVoucher("FWD20"));
		ShopApi.addToCart("101", 1, null, "800g");
		ShopApi.addToCart("201", 1, null, "50ml");
		MeMainActivity main = cartTab(2);
		// Tick-all before checkout, so both lines reach the order form.
		tap(main.findViewById(R.id.main_cb));
		tap(main.findViewById(R.id.btn_botomm_ok));
		OrderDefineActivity order = next(main, OrderDefineActivity.class);
		// The freight text is empty until the form has loaded its figures, so a non-empty text
		// marks the end of loading.
		waitFor(() -> text(order, R.id.txtGuoJiYunFei).length() > 0);
		// The first address, 张三, is shown by default; the total is 517.50 original price + 37.50
		// freight = 555.00.
		assertTrue(texts(order.getWindow().getDecorView()).contains("张三 | 13800000000 | 张三路1号 | 选择收货地址 | 需上传收件人身份证 | 上传证件 | 商品清单 | 使用优惠券 > | 国际运费 | ￥37.50 | 消费税 | ￥0.0 | 关税 | 已补贴 | 商品原价 | ￥517.50 | 合计 | ￥555.00 | 实付： | 555.00"));
		// The goods list holds one child per ordered line.
		assertEquals(2, ((ViewGroup) order.findViewById(R.id.linearQingdan)).getChildCount());

		tap(order.findViewById(R.id.btnChangeAddress));
		AddressActivity addresses = next(order, AddressActivity.class);
		ListView rows = addresses.findViewById(R.id.adrs_list);
		waitFor(() -> rows.getChildCount() == 2);
		// Tapping the second row's adrs_sy picks 李四 and ends the picker; back then hands its
		// result to the order form.
		tap(rows, 1, R.id.adrs_sy);
		back(order, addresses);
		assertEquals("李四", text(order, R.id.txtShouHuoRen));

		tap(order.findViewById(R.id.sp_yh_layout));
		YouHuiActivity vouchers = next(order, YouHuiActivity.class);
		pick(vouchers, 0);
		back(order, vouchers);
		// The voucher takes 20 off: 555.00 − 20 = 535.0.
		assertTrue(texts(order.getWindow().getDecorView()).contains("优惠减免 | -20 | 合计 | 535.0 | 实付： | 535.0"));

		tap(order.findViewById(R.id.btnAllOk));
		// The first submit does not open payment; it shows a dialog asking for the recipient's ID
		// card front and back.
		Dialog gate = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) gate.findViewById(R.id.dialog_message)).getText().toString().contains("身份证正反面"));
		tap(gate.findViewById(R.id.dialog_btn_ok));
		ShangChuanActivity upload = next(order, ShangChuanActivity.class);
		String key = AppApplication.getInstance().getCurrentUser().getKey();
		// The upload is posted straight through uploadForm with the user's key and both image
		// fields, bypassing the screen's own pickers.
		assertTrue(upload.uploadForm(ShopApi.host + "/Api/user_card", Map.of("key", key, "image_zheng", "/9j/4AAQ", "image_fan", "/9j/4AAQ"), "utf-8"));
		// The login is repeated with a callback that ignores its result before the second submit.
		ShopApi.login(mobile, PASSWORD, s -> {});

		// This time the submit opens XiaDanActivity instead of the ID-card dialog.
		tap(order.findViewById(R.id.btnAllOk));
		XiaDanActivity pay = next(order, XiaDanActivity.class);
		LinkedList<OrderVo> orders = new LinkedList<>();
		// The test expects the order just made at index 0 of the status-1 list.
		ShopApi.getOrderList(1, orders);
		String number = orders.get(0).getOrder_number();
		assertEquals(number, text(pay, R.id.xiadan_title_text));
		assertEquals("￥535.00", orders.get(0).getOrder_payment());
		// The total_fee extra carries the discounted 535.0 as a double.
		assertEquals(535.0, pay.getIntent().getDoubleExtra("total_fee", 0), 0);
		// The server's order keeps the picked address, 李四, not the default one.
		assertTrue(ShopApi.getOrderDetail(number).getUser_address().name_card.startsWith("李四"));
		// Ordering also empties the server cart.
		assertTrue(serverCart().isEmpty());
	}

	/** J14 offline: the order form's cart load fails; its progress dialog closes. */
	@Test
	public void checkoutOfflineClosesProgress() {
		signIn();
		ShopApi.addToCart("101", 1, null, "800g");
		MeMainActivity main = cartTab(1);
		tap(main.findViewById(R.id.main_cb));
		// The network is cut only after the cart tab has loaded online, so the first load to fail
		// is the order form's.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tap(main.findViewById(R.id.btn_botomm_ok));
		next(main, OrderDefineActivity.class);
		settle();
		// The latest dialog is the order form's progress dialog, which must be closed after the
		// failed load.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** J15: the stand-in answers unpaid, so the dialog offers home or the orders list; once paid, the orders list opens. */
	@Test
	public void paymentUnpaidOffersHomeOrOrdersThenPaidOpensOrders() {
		Robolectric.buildActivity(MeMainActivity.class).setup(); // sets XiaDanActivity.callBack, as every start does
		signIn();
		// No voucher id is passed.
		OrderBacl made = order(null);
		XiaDanActivity pay = payScreen(made);
		// With null as the earlier dialog, any showing dialog counts; no tap precedes it, because
		// opening the screen alone leads to it.
		Dialog unpaid = unpaidDialog(null);
		assertEquals("温馨提示 | 您已取消支付，订单将在一段时间后失效，请尽快到“我的订单”支付 | 回首页 | 去支付", texts(unpaid.getWindow().getDecorView()));
		// Tapping pay again brings a second dialog, so the wait below needs one other than the
		// first.
		tap(pay.findViewById(R.id.xd_btn_zhi));
		// The left button is 回首页, which opens MeMainActivity and finishes the payment screen.
		tap(unpaidDialog(unpaid).findViewById(R.id.dialog_left));
		assertEquals(MeMainActivity.class.getName(), started(pay));
		assertTrue(pay.isFinishing());

		// The new screen raises its own dialog, which is again distinct from the first one.
		pay = payScreen(made);
		tap(unpaidDialog(unpaid).findViewById(R.id.dialog_right));
		assertEquals(OrdersActivity.class.getName(), started(pay));

		// After PayTask.payNext(), a freshly opened screen starts OrdersActivity and finishes
		// without the test waiting for any dialog.
		PayTask.payNext();
		pay = payScreen(made);
		assertEquals(OrdersActivity.class.getName(), started(pay));
		assertTrue(pay.isFinishing());
	}

	/** The ticked total follows ticks, tick-all and quantities; a quantity stays within 1 and the line's maximum. */
	@Test
	public void cartTotalAndQuantityRules() {
		signIn();
		// Product 103 goes in twice with colour 蓝色, and 401 goes in once.
		ShopApi.addToCart("103", 2, "蓝色", null);
		ShopApi.addToCart("401", 1, null, null);
		MeMainActivity main = cartTab(2);
		ListView list = main.findViewById(R.id.carListView);
		tap(list, 0, R.id.shop_list_select);
		tap(main.findViewById(R.id.main_cb));
		// Row 0 ticked and then tick-all leaves every line ticked: 284.00.
		assertEquals("284.00", text(main, R.id.txtDsAllprice));
		tap(list, 0, R.id.shop_list_select);
		// Unticking row 0 leaves 401 alone at 28.00, so row 0 is 284.00 − 28.00 = 256.00, or 2 ×
		// 128.00; tick-all also clears.
		assertEquals("28.00", text(main, R.id.txtDsAllprice));
		assertFalse(((CheckBox) main.findViewById(R.id.main_cb)).isChecked());
		tap(main.findViewById(R.id.btn_botomm_ok));
		// Checkout passes only the ticked line's cart id, as a one-element list under "ids".
		assertEquals(Arrays.asList(serverCart().get(1).getCart_id()), shadowOf(main).getNextStartedActivity().getSerializableExtra("ids"));
		tap(list, 0, R.id.shop_list_select);
		assertEquals("284.00", text(main, R.id.txtDsAllprice));
		tap(list, 0, R.id.shop_list_editBtn);
		// A ticked line refuses edit mode with a toast, and its button keeps the 编辑 label.
		assertEquals("选中时不可编辑", ShadowToast.getTextOfLatestToast());
		assertEquals("编辑", text(list, 0, R.id.shop_list_editBtn));
		tap(main.findViewById(R.id.main_cb));
		// Two taps on tick-all end with nothing ticked.
		tap(main.findViewById(R.id.main_cb));
		assertEquals("0.00", text(main, R.id.txtDsAllprice));

		tap(list, 0, R.id.shop_list_editBtn);
		tap(list, 0, R.id.shop_list_number_add);
		tap(list, 0, R.id.shop_list_number_add);
		// From 2, the first add reaches 3 and the second is refused with 超过限额, so this line's
		// maximum is 3.
		assertEquals("超过限额", ShadowToast.getTextOfLatestToast());
		assertEquals("3", text(list, 0, R.id.shop_list_number));
		// Three taps from 3 give 2, then 1, then stay at 1.
		for (int i = 0; i < 3; i++) tap(list, 0, R.id.shop_list_number_less);
		assertEquals("1", text(list, 0, R.id.shop_list_number));
		tap(list, 0, R.id.shop_list_select);
		// A line in edit mode refuses a tick, and the total stays 0.00.
		assertEquals("编辑时不可选中", ShadowToast.getTextOfLatestToast());
		assertEquals("0.00", text(main, R.id.txtDsAllprice));
		tap(list, 0, R.id.shop_list_editBtn);
		// Leaving edit mode saves the quantity to the server; the wait covers that round trip.
		waitFor(() -> serverCart().get(0).getNumber().equals("1"));
		tap(list, 0, R.id.shop_list_select);
		// One piece of row 0 totals 1 × 128.00.
		assertEquals("128.00", text(main, R.id.txtDsAllprice));
	}

	/** Opens the cart tab of a new main screen (after signIn) and waits for its lines. */
	private static MeMainActivity cartTab(int lines) {
		// Each call builds a fresh main screen; car_layout switches it to the cart tab.
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.car_layout).performClick();
		// The list must be shown and hold lines + 1 children, the extra one being the view the
		// list always keeps.
		waitFor(() -> shown(main, R.id.carListView) && ((ListView) main.findViewById(R.id.carListView)).getChildCount() == lines + 1);
		return main;
	}

	private static void address(String name) {
		AddressVO a = new AddressVO();
		a.setAddress(name + "路1号");
		a.setName(name);
		a.setTel("13800000000");
		// Only address, name and tel are set; errno "0" means the server accepted it.
		assertEquals("0", ShopApi.addAddress(a).getErrno());
		// The returned list is not kept; order() reads the current user's address list instead.
		ShopApi.getAddressList();
	}

	/** Orders two chocolates with this voucher (or none) through ShopApi.addOrder, as OrderSubmitTask does. */
	static OrderBacl order(String volumeId) {
		address("王五");
		ShopApi.addToCart("401", 2, null, null);
		AddOrderBean bean = new AddOrderBean();
		// Index 0 of the current user's address list gives the order's address id.
		bean.setAddress_id(((AddressVO) AppApplication.getInstance().getCurrentUser().getAddressList().get(0)).getId());
		bean.setCarts(Arrays.asList(serverCart().get(0).getCart_id()));
		// 56.00 matches two of product 401 at 28.00 each, the price the total test shows.
		bean.setPrice("56.00");
		bean.setVolume_id(volumeId);
		bean.setRemarks("");
		return ShopApi.addOrder(bean);
	}

	/** The payment screen with the extras OrderSubmitTask puts. */
	private static XiaDanActivity payScreen(OrderBacl made) {
		// total_fee is parsed from the order's price string with Double.valueOf, which throws
		// NumberFormatException on a non-numeric price.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XiaDanActivity.class).putExtra("isAuto", true)
				.putExtra("total_fee", Double.valueOf(made.getPrice())).putExtra("title", made.getOrder_title()).putExtra("out_trade_no", made.getOrder_number());
		return Robolectric.buildActivity(XiaDanActivity.class, intent).setup().get();
	}

	/** Waits for a new "unpaid" dialog after the one given. */
	private static Dialog unpaidDialog(Dialog before) {
		// A dialog counts only if it exists, differs from the one passed in and is showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String started(Activity from) {
		// peek leaves the start queued; getNextStartedActivity then takes it off, so a later call
		// sees the next start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static void pick(YouHuiActivity picker, int row) {
		ListView list = picker.findViewById(R.id.yh_list);
		// Rows appear only after the adapter fills, so the wait needs more than row children; the
		// click passes row as both position and id.
		waitFor(() -> list.getChildCount() > row);
		list.performItemClick(list.getChildAt(row), row, row);
		settle();
	}

	/** Hands the result the picker set back to the activity that started it. */
	private static void back(Activity to, Activity picker) {
		// The picker must already have finished itself before its result is handed back.
		assertTrue(picker.isFinishing());
		// The picker's own starting intent stands in for the request, and its result code and data
		// go to the caller.
		shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		settle();
	}

	private static void tap(ListView list, int row, int id) {
		// Row is an index among on-screen children, not an adapter position.
		tap(list.getChildAt(row).findViewById(id));
	}

	private static void tap(View view) {
		view.performClick();
		settle();
	}

	/** Runs what is due, layout passes included (idle() alone leaves them). */
	private static void settle() {
		// Every task due within the next 100 ms of looper time runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private static List<Cart> serverCart() {
		// Fetched anew on each call, so it reflects the server at that moment.
		return ShopApi.getCartList().getCart();
	}
}
