/*
 * Tests wishes, contact, push opening and the located city against the local shop server and the
 * library stubs. The wish test pages the list by tapping its footer and pulling its header, then
 * fills the I-want form with one album photo and one camera photo, checks the form's refusals, and
 * follows the new wish to its detail and link. The push tests send JPush's broadcast and check
 * which activity the receiver starts. The location test feeds a city through the LocationClient
 * stub. Helpers count list rows without header and footer views, and write blank images for the
 * photo pickers.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dravenex.fwd.activity.GeeksFavoritesActivity;
import com.dravenex.fwd.activity.IWhatActivity;
import com.dravenex.fwd.activity.LianxiActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.activity.XinYuan;
import com.dravenex.fwd.activity.XinYuanDetailActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.webview.WebviewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J27 wishes, J28 contact us, J29 push, J31 the located city. */
public class WishContactPushTest extends ShopTestCase {
	/**
	 * Only this action leads to a started screen; pushTypes shows that a received notification
	 * starts nothing.
	 */
	private static final String OPENED = JPushInterface.ACTION_NOTIFICATION_OPENED;

	/** J27: goods pages (pull and load more end), the wish tab, an "I want" with two photos, the new wish and its detail. */
	@Test
	public void wishesFromMineTab() throws Exception {
		// Login comes first, because the mine tab otherwise redirects to LoginActivity.
		signIn();
		MeMainActivity main = mineTab();
		main.findViewById(R.id.my_buy).performClick();
		XinYuan wishes = next(main, XinYuan.class);
		ListView list = wishes.findViewById(R.id.wish_list);
		waitFor(() -> rows(list) == 4);
		// Tapping the footer loads the next page; the wait ends once the row count has moved off 4
		// and the footer hint has returned to its idle text.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		TextView footer = list.findViewById(R.id.xlistview_footer_hint_textview);
		waitFor(() -> rows(list) != 4 && footer.getText().toString().equals("查看更多"));
		// Six distinct product ids across six rows show that the second page added two new goods
		// and repeated none.
		assertEquals(6, ids(list).size());
		assertEquals(6, rows(list));
		// A pull reloads the first page: the count drops back to 4 and the header collapses to
		// height 0 once the refresh ends.
		pull(list);
		waitFor(() -> rows(list) != 6 && list.findViewById(R.id.xlistview_header_content).getLayoutParams().height == 0);
		assertEquals(4, rows(list));

		wishes.findViewById(R.id.buy_wsh).performClick();
		waitFor(() -> shown(wishes, R.id.buy_wish_empty));
		wishes.findViewById(R.id.detail_head_edit).performClick();
		IWhatActivity want = next(wishes, IWhatActivity.class);
		// The camera branch needs mounted external storage, and the camera result carries no data,
		// so image.jpg is written in DCIM beforehand to stand as the photo taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File album = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
		png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "image.jpg"));
		want.findViewById(R.id.sc_center).performClick();
		// dialog_right leads to the album pick, dialog_left to the camera, as the two results fed
		// back below show.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		Intent pick = shadowOf(want).getNextStartedActivityForResult().intent;
		shadowOf(want).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
		want.findViewById(R.id.sc_center).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		Intent camera = shadowOf(want).getNextStartedActivityForResult().intent;
		shadowOf(want).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(2, ((GridView) want.findViewById(R.id.iwhat_images)).getAdapter().getCount());

		want.findViewById(R.id.iw_sub).performClick();
		// Submitting the empty form shows a toast whose text is empty.
		assertEquals("", ShadowToast.getTextOfLatestToast());
		view(want, R.id.iw_name).setText("Red kettle");
		view(want, R.id.iw_link).setText("not a link");
		want.findViewById(R.id.iw_sub).performClick();
		assertEquals("请输入正确的链接", ShadowToast.getTextOfLatestToast());
		view(want, R.id.iw_link).setText("https://shop.example/kettle");
		view(want, R.id.iw_special).setText("1.5 l, steel");
		want.findViewById(R.id.iw_sub).performClick();
		waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上传成功"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		assertTrue(want.isFinishing());
		// Robolectric does not resume the earlier activity when the form finishes, so onResume is
		// called by hand; this reloads the list, which then shows the new wish in waiting-review
		// state.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(wishes);
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(list).contains("Red kettle | 待审核"));

		list.findViewById(R.id.xy_item_title).performClick();
		XinYuanDetailActivity detail = next(wishes, XinYuanDetailActivity.class);
		waitFor(() -> view(detail, R.id.xyxq_title).length() > 0);
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Red kettle") && shown.contains("1.5 l, steel"));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.xyxq_img)).getAdapter().getCount());
		// The wish's other part opens the web view with the link that was typed in as its "url"
		// extra.
		list.findViewById(R.id.xy_item_mostPart).performClick();
		assertEquals("https://shop.example/kettle", next(wishes, WebviewActivity.class).getIntent().getStringExtra("url"));
	}

	/** The wish list labels each review state. */
	@Test
	public void wishStatesShowTheirLabels() {
		signIn();
		for (String t : new String[] { "Waiting", "Passed", "Refused" }) {
			// Wishes are added through the API, not the form, and are then given review states "2"
			// and "3" on the server, so all three labels can be checked at once.
			assertTrue(ShopApi.addWish("shop.example/" + t, t, ""));
		}
		server.reviewWish("Passed", "2");
		server.reviewWish("Refused", "3");
		XinYuan wishes = Robolectric.buildActivity(XinYuan.class).setup().get();
		ListView list = wishes.findViewById(R.id.wish_list);
		wishes.findViewById(R.id.buy_wsh).performClick();
		waitFor(() -> rows(list) == 3);
		String shown = texts(list);
		assertTrue(shown.contains("Refused | 审核未通过"));
		assertTrue(shown.contains("Passed | 审核通过"));
		assertTrue(shown.contains("Waiting | 待审核"));
	}

	/** J28: the mail and dial buttons. */
	@Test
	public void contactUsMailsAndDials() {
		signIn();
		MeMainActivity main = mineTab();
		main.findViewById(R.id.my_lx).performClick();
		LianxiActivity contact = next(main, LianxiActivity.class);
		// The buttons are taken by position under the layout root: child 1 sends mail and child 2
		// dials, so the test depends on the layout's order.
		ViewGroup root = (ViewGroup) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(1).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		root.getChildAt(2).performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
	}

	/** J29: a product push opens the product; back opens the main screen. */
	@Test
	public void pushOpensProduct() throws Exception {
		// Type 1 uses key as the product id; the title then comes from the server's product 101.
		ProductDetailActivity product = open(push(OPENED, "{\"type\":1,\"key\":\"101\",\"title\":\"\"}"), ProductDetailActivity.class);
		waitFor(() -> view(product, R.id.detail_title).length() > 0);
		assertEquals("婴儿配方奶粉 1段 800g", view(product, R.id.detail_title).getText().toString());
		// A screen opened from a push has no main screen beneath it, so back starts
		// MeMainActivity.
		product.onBackPressed();
		next(product, MeMainActivity.class);
	}

	/** Push types: 2 the special list (its id key is hidden), 3 a page; others and other actions open nothing. */
	@Test
	public void pushTypes() throws Exception {
		GeeksFavoritesActivity special = open(push(OPENED, "{\"type\":2,\"key\":\"1\",\"title\":\"Weekly\"}"), GeeksFavoritesActivity.class);
		// the id goes under the hidden key, not "id": the server answers that no such special exists
		assertNull(special.getIntent().getStringExtra("id"));
		assertEquals("Weekly", view(special, R.id.detail_head_text).getText().toString());
		waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("专题不存在"));
		// After the missing-special error the progress bar is gone.
		assertEquals(View.GONE, special.findViewById(R.id.goods_prsb).getVisibility());
		special.onBackPressed();
		next(special, MeMainActivity.class);

		WebviewActivity page = open(push(OPENED, "{\"type\":3,\"key\":\"https://shop.example/news\",\"title\":\"News\"}"), WebviewActivity.class);
		assertEquals("https://shop.example/news", page.getIntent().getStringExtra("url"));
		assertEquals("News", view(page, R.id.detail_head_text).getText().toString());
		page.onBackPressed();
		next(page, MeMainActivity.class);

		// An unknown type, and any action other than opened, leave no started activity, so push()
		// returns null.
		assertNull(push(OPENED, "{\"type\":4,\"key\":\"1\"}"));
		assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":1,\"key\":\"101\"}"));
	}

	/** J31: the located city shows on the Mine tab. */
	@Test
	public void locatedCityShowsOnMineTab() {
		BDLocation where = new BDLocation();
		where.setCity("杭州市");
		// The stub passes this location on each start, so it must be set before the main screen is
		// built.
		LocationClient.setLocation(where);
		try {
			signIn();
			MeMainActivity main = mineTab();
			waitFor(() -> "杭州市".equals(view(main, R.id.m_city).getText().toString()));
		} finally {
			// Both values are static; clearing them keeps the city out of later tests running in
			// the same JVM.
			LocationClient.setLocation(null);
			AppApplication.cityName = null;
		}
	}

	private static MeMainActivity mineTab() {
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.m_name));
		return main;
	}

	/** Sends JPush's broadcast as the push service would; returns the intent it started, or null. */
	private static Intent push(String action, String extra) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Pulls the list down and lets go. */
	private static void pull(ListView list) {
		// Scrolls to the top and lets layout settle first, so the header can take the drag.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// A press at y=10, moves at y=60, 110 and so on up to 360 (410 would pass 400), then a
		// release at y=400: a drag of 390 px, timed at t+y.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 400; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	private static <T extends Activity> T open(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static int rows(ListView list) {
		// Counts only data rows, and gives 0 before an adapter is set; for example four items with
		// one header and one footer give a count of 6 and 4 rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static Set<String> ids(ListView list) {
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < rows(list); i++) {
			// The wrapping adapter puts header views first, so each data row is offset by the
			// header count.
			ids.add(((Discount) list.getAdapter().getItem(i + list.getHeaderViewsCount())).getProduct_id());
		}
		return ids;
	}

	/**
	 * The generic findViewById casts to TextView, so an id of a view of any other type throws
	 * ClassCastException.
	 */
	private static TextView view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static File png(File file) throws Exception {
		file.getParentFile().mkdirs();
		// Writes a blank 300x200 image in PNG format, whatever the file's extension, after
		// creating any missing parent folders.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
