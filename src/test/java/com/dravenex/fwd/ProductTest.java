/*
 * Robolectric tests of ProductDetailActivity: its fields and pictures, the quantity popup that
 * adds a cart line, favourites, sharing and saving a picture. open starts a detail with a
 * product_id extra and waits until the add button is enabled before any check. Text checks compare
 * the inherited texts output of a view, whose parts are joined with " | ". popup and dialogText
 * cut that output down to the popup's quantity and total, or to the latest showing dialog. Tests
 * that add lines or favourites sign in first, while the logged-out test does not.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dravenex.fwd.activity.LoginActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.MySaveActivity;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.webview.WebviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J8 product detail, J9 the cart popup, J10 favourites, J11 share, J12 saving a picture. */
public class ProductTest extends ShopTestCase {

	/** J8: a home row opens the detail: fields, picture pager and dots, full-screen pictures, related products, web page. */
	@Test
	public void homeRowOpensDetail() {
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		ListView rows = main.findViewById(R.id.mListView);
		// The adapter must hold at least one row beyond the header views.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
		// Position getHeaderViewsCount is the first product row; no row view is passed.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		ProductDetailActivity detail = next(main, ProductDetailActivity.class);
		waitFor(() -> detail.findViewById(R.id.pro_dt_add).isEnabled());
		assertEquals("婴儿配方奶粉 1段 800g | 德国 | 268.00 | 298.00 | 到手价  | 219.00 | 国内价  | 238.00 | 356人购买了此商品",
				texts((View) detail.findViewById(R.id.detail_title).getParent()).split(" \\| 重量")[0]);
		// A tolerance of 0.5 accepts any rating from 4.3 to 5.3.
		assertEquals(4.8f, ((RatingBar) detail.findViewById(R.id.start_bar)).getRating(), 0.5f);
		assertEquals("库存：60 （限购6件）", ((TextView) detail.findViewById(R.id.shopp_stock_view)).getText().toString());
		assertEquals("品牌 | Aptamil | 产地 | 德国 | 适用年龄 | 0-6个月", texts(detail.findViewById(R.id.del_shangpin_layout)));
		LinearLayout dots = detail.findViewById(R.id.description_pic_point);
		// One dot per picture in the pager.
		assertEquals(3, dots.getChildCount());
		ViewPager pictures = detail.findViewById(R.id.description_pic_list);
		pictures.setCurrentItem(1);
		// After turning to page 1, dot 1 carries the focused drawable.
		assertEquals(R.drawable.indicator_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		// A real down-and-up touch rather than performClick.
		tap(pictures);
		// One second of looper time lets delayed work after the touch run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown(detail, R.id.description_bigpic_list) && shown(detail, R.id.description_bigpic_list_download));
		// The full-screen pager opens on the same page as the small one.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.description_bigpic_list)).getCurrentItem());

		LinearLayout related = detail.findViewById(R.id.cheap_most_layout);
		assertEquals("28% | 婴儿纸尿裤 M 码 64 片 | ￥129.00 | ￥179.00 | Baby Bottle 240ml | ￥128.00 | ￥128.00", texts(related));
		related.getChildAt(0).performClick();
		// The first related child opens product 102.
		assertEquals("102", next(detail, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
		detail.findViewById(R.id.detail_link_button).performClick();
		assertTrue(next(detail, WebviewActivity.class).getIntent().getStringExtra("url").endsWith("/page/product/101"));
	}

	/** J9: buy now's popup takes a colour and a quantity, adds the line; the dialog's cart button ends on the cart tab. */
	@Test
	public void popupAddsLineAndGoesToCart() {
		signIn();
		// The main screen is built and then paused, so a later newIntent reaches this existing
		// screen in the background.
		ActivityController<MeMainActivity> main = Robolectric.buildActivity(MeMainActivity.class).setup().pause();
		ProductDetailActivity detail = open("202");
		// The popup opens from pro_dt_add2 here; the other tests use pro_dt_add.
		detail.findViewById(R.id.pro_dt_add2).performClick();
		Spinner colours = detail.findViewById(R.id.pop_color_sp);
		assertEquals(3, colours.getCount());
		// This product has colours but no sizes, so only the colour row is shown.
		assertTrue(shown(detail, R.id.pop_color_layout) && !shown(detail, R.id.pop_size_layout));
		colours.setSelection(1);
		// From 1, four adds reach 5 and the fifth shows the limit dialog.
		for (int i = 0; i < 5; i++) detail.findViewById(R.id.pop_number_add).performClick();
		assertEquals("提示 | 对不起，当前商品您只能限购5件 | 确定", dialogText());
		// 925.00 / 5 = 185.00 a piece, so after one step down 4 × 185.00 = 740.00.
		assertEquals("5 | ＋ | 合计  | 925.00", popup(detail));
		detail.findViewById(R.id.pop_number_less).performClick();
		assertEquals("4 | ＋ | 合计  | 740.00", popup(detail));
		detail.findViewById(R.id.popxdd_submmit).performClick();
		waitFor(() -> dialogText().contains("商品已经成功加入购物车"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		// The dialog's left button finishes the detail and starts the main screen.
		assertTrue(detail.isFinishing());
		// MeMainActivity is singleTask: the app's intent reaches the existing one.
		main.newIntent(shadowOf(detail).getNextStartedActivity()).resume();
		waitFor(() -> shown(main.get(), R.id.carListView) && texts(main.get().findViewById(R.id.carListView)).contains("Lipstick"));
		// The line shows colour 豆沙 and quantity 4.
		assertTrue(texts(main.get().findViewById(R.id.carListView)).contains("豆沙 | 尺码： | 无 | ￥ 230.00 | ￥260.00 | 4"));
		main.get().findViewById(R.id.index_layout).performClick();
		// Pausing and resuming keeps the home tab; the screen does not fall back to the cart.
		main.pause().resume();
		assertTrue(shown(main.get(), R.id.mListView) && !shown(main.get(), R.id.carListView));

		// Over the limit the server refuses the line; that dialog's cart button ends on the cart tab too.
		ProductDetailActivity again = open("202");
		again.findViewById(R.id.pro_dt_add).performClick();
		((Spinner) again.findViewById(R.id.pop_color_sp)).setSelection(1);
		// The popup starts at 1, so one add gives 2; with 4 already in the cart that makes 6, over
		// the limit of 5.
		again.findViewById(R.id.pop_number_add).performClick();
		again.findViewById(R.id.popxdd_submmit).performClick();
		waitFor(() -> dialogText().startsWith("添加失败！"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		// The main screen is paused before the intent arrives, as it would be behind the detail.
		main.pause().newIntent(shadowOf(again).getNextStartedActivity()).resume();
		waitFor(() -> shown(main.get(), R.id.carListView));
	}

	/** The quantity never drops below 1, and without a limit stops at the stock; the size list fills its spinner. */
	@Test
	public void quantityStaysWithinStock() {
		ProductDetailActivity detail = open("102");
		detail.findViewById(R.id.pro_dt_add).performClick();
		// Four sizes fill the spinner; this product has no colours.
		assertEquals(4, ((Spinner) detail.findViewById(R.id.pop_size_sp)).getCount());
		assertTrue(shown(detail, R.id.pop_size_layout) && !shown(detail, R.id.pop_color_layout));
		detail.findViewById(R.id.pop_number_less).performClick();
		// A step down at 1 stays at 1, and the total is 1 × 129.00.
		assertEquals("1 | ＋ | 合计  | 129.00", popup(detail));
		// 119 adds reach 120 and the 120th is refused, so the quantity stops at 120 and 120 ×
		// 129.00 = 15480.00.
		for (int i = 0; i < 120; i++) detail.findViewById(R.id.pop_number_add).performClick();
		assertEquals("提示 | 对不起！您购买的数量不能超过库存 | 确定", dialogText());
		assertEquals("120 | ＋ | 合计  | 15480.00", popup(detail));
	}

	/** Logged out, the popup's confirm and the favourite ask for login first. */
	@Test
	public void loggedOutConfirmAndFavouriteAskForLogin() {
		ProductDetailActivity detail = open("101");
		detail.findViewById(R.id.pro_dt_add).performClick();
		detail.findViewById(R.id.popxdd_submmit).performClick();
		// Not signed in, the popup's confirm asks for login; the right button opens LoginActivity.
		assertTrue(dialogText().contains("您还没有登录"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		next(detail, LoginActivity.class);
		detail.findViewById(R.id.detail_sup_save).performClick();
		// The favourite button asks in the same way.
		assertTrue(dialogText().contains("您还没有登录"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		next(detail, LoginActivity.class);
	}

	/** J10: the favourite toggles on the server and the icon follows; MySaveActivity lists it and opens its detail. */
	@Test
	public void favouriteTogglesAndListsInMySave() {
		signIn();
		ProductDetailActivity detail = open("301");
		View save = detail.findViewById(R.id.detail_sup_save);
		// The button's background resource tells the state: save when off and save2 when on.
		assertEquals(R.drawable.save, shadowOf(save.getBackground()).getCreatedFromResId());
		save.performClick();
		// The change waits for the server, so the icon is polled.
		waitFor(() -> shadowOf(save.getBackground()).getCreatedFromResId() == R.drawable.save2);
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.my_save));
		main.findViewById(R.id.my_save).performClick();
		MySaveActivity list = next(main, MySaveActivity.class);
		ListView rows = list.findViewById(R.id.save_list);
		// The one favourite just set is listed.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		rows.performItemClick(null, 0, 0);
		ProductDetailActivity again = next(list, ProductDetailActivity.class);
		View save2 = again.findViewById(R.id.detail_sup_save);
		waitFor(() -> shadowOf(save2.getBackground()).getCreatedFromResId() == R.drawable.save2);
		save2.performClick();
		// Tapping again removes the favourite, and the server list is then empty.
		waitFor(() -> shadowOf(save2.getBackground()).getCreatedFromResId() == R.drawable.save);
		ArrayList<Object> favourites = new ArrayList<Object>();
		ShopApi.getFavoriteList(favourites);
		assertEquals(0, favourites.size());
	}

	/** J11: share hands the product's title, picture and page to OnekeyShare. */
	@Test
	public void shareHandsProductToOnekeyShare() {
		ProductDetailActivity detail = open("402");
		detail.findViewById(R.id.detail_sup_share).performClick();
		// The shared page is built from the fwd.host system property.
		String page = System.getProperty("fwd.host") + "/Index/share_bbs/pid/402";
		assertEquals(page, OnekeyShare.lastShared.get("url"));
		assertEquals(page, OnekeyShare.lastShared.get("titleUrl"));
		// The text starts with the product title followed by 。.
		assertTrue(OnekeyShare.lastShared.get("text").startsWith("Manuka Honey 250g。"));
		assertTrue(OnekeyShare.lastShared.get("imageUrl").endsWith("/img/honey1.png"));
	}

	/** J12: saving a full-screen picture writes a JPEG to the gallery folder, posts the notification, and the pictures still draw. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savePictureWritesJpeg() throws Exception {
		ProductDetailActivity detail = open("201");
		// The touch opens the full-screen pictures.
		tap(detail.findViewById(R.id.description_pic_list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		detail.findViewById(R.id.description_bigpic_list_download).performClick();
		// The save button sits in the latest alert dialog.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.detail_save_pic_save).performClick();
		File dir = new File(Environment.getExternalStorageDirectory(), "taoquaniu");
		// Exactly one file must appear in the taoquaniu folder.
		waitFor(() -> dir.list() != null && dir.list().length == 1);
		byte[] jpeg = Files.readAllBytes(dir.listFiles()[0].toPath());
		// FF D8 is the JPEG start-of-image marker.
		assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		NotificationManager notifications = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification's ticker reports the save.
		assertEquals("图片保存成功", shadowOf(notifications).getNotification(0).tickerText.toString());
		View screen = detail.getWindow().getDecorView();
		// Drawing the whole window into a bitmap of its size must not throw; NATIVE graphics mode
		// makes the drawing real.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static ProductDetailActivity open(String id) {
		ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
				new Intent().putExtra("product_id", id)).setup().get();
		waitFor(() -> detail.findViewById(R.id.pro_dt_add).isEnabled());
		return detail;
	}

	/** The popup's quantity and line total. */
	private static String popup(ProductDetailActivity detail) {
		// The part after the minus button's "－ | " holds the quantity and line total.
		return texts((View) detail.findViewById(R.id.pop_number).getParent()).split("－ \\| ")[1];
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns "" when no dialog is showing, so contains and startsWith inside waitFor stay
		// false instead of failing.
		return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Both events share down time t, and the up event comes 50 ms later at the same point, 10,
		// 10 inside the view.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
