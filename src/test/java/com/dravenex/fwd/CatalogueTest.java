package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.fwd.activity.GeeksFavoritesActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.activity.SearchActivity;
import com.dravenex.fwd.activity.SearchResultActivity;
import com.dravenex.fwd.activity.WelcomeActivity;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.db.DbManager;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.webview.WebviewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 home, J4 banners and specials, J5 side menu, J6 categories, J7 search, J30 channel list reload. */
public class CatalogueTest extends ShopTestCase {
	/**
	 * Page 1 of the home list, and page 1 of the first channel.
	 */
	private static final List<String> HOME = asList("101", "201", "301", "401");
	private static final List<String> CHANNEL1 = asList("101", "102", "103", "104");

	/** J3: banners with dots, specials, the two tabs; load more pages the shown tab; pull to refresh reloads. */
	@Test
	public void homePagesTabsAndRefreshes() {
		MeMainActivity main = home().get();
		ListView list = main.findViewById(R.id.mListView);
		// Three banners, each with a dot.
		assertEquals(3, ((ViewPager) main.findViewById(R.id.news_viewpager)).getAdapter().getCount());
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.viewpager_point_layout)).getChildCount());
		assertTrue(texts(list).contains("母婴专场 | 健康生活 | 海淘指南 | 限时折扣 | 即将结束"));
		// Scrolling past the headers makes the first product row lay out.
		list.setSelection(list.getHeaderViewsCount());
		shadowOf(Looper.getMainLooper()).idle();
		TextView title = list.findViewById(R.id.list_item_dis_mostPart_right_title);
		assertTrue(title.getText().length() > 0 && title.getHeight() > 0);
		list.setSelection(0);
		// Page 2 appends three rows; a further load-more adds nothing, and the count stays at 7.
		more(list);
		assertEquals(asList("101", "201", "301", "401", "102", "202", "302"), ids(list));
		more(list);
		assertEquals(7, ids(list).size());
		// The 即将结束 tab shows its own first page.
		main.findViewById(R.id.btn_endlist).performClick();
		assertEquals(asList("303", "402", "203", "103"), ids(list));
		more(list);
		assertEquals(asList("303", "402", "203", "103", "403"), ids(list));
		// A 600 px drag down pulls the list to refresh, which brings back page 1 of the first tab.
		drag(list, 10, 10, 0, 600);
		waitFor(() -> ids(list).equals(HOME));
		// A load-more started before the tab switch must not add rows to the other tab.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		main.findViewById(R.id.btn_endlist).performClick();
		TextView hint = list.findViewById(R.id.xlistview_footer_hint_textview);
		waitFor(() -> hint.getText().toString().equals("查看更多"));
		assertEquals(asList("303", "402", "203", "103"), ids(list));
		main.findViewById(R.id.btn_zhekou).performClick();
		// The first tab got that page, so it shows 7 rows again.
		assertEquals(asList("101", "201", "301", "401", "102", "202", "302"), ids(list));
	}

	/** J3: started offline with no saved home, load more fills the first tab once the network is back. */
	@Test
	public void homeLoadsMoreAfterOfflineStart() {
		// Returns the online state, so it can be restored later.
		NetworkInfo online = network(null);
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		waitFor(() -> "请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
		network(online);
		ListView list = main.findViewById(R.id.mListView);
		more(list);
		// Page 1 never loaded, so the first load-more shows page 2 alone.
		assertEquals(asList("102", "202", "302"), ids(list));
	}

	/** J4: a banner or special of each type opens a product, a special list with its products, a web page. */
	@Test
	public void bannersAndSpecialsOpenTargets() {
		MeMainActivity main = home().get();
		banner(main, 0, ProductDetailActivity.class, "product_id", "101");
		banner(main, 1, GeeksFavoritesActivity.class, "id", "2");
		banner(main, 2, WebviewActivity.class, "url", server.url() + "/page/spring");
		ViewGroup specials = main.findViewById(R.id.special_list);
		specials.getChildAt(0).performClick();
		GeeksFavoritesActivity geeks = next(main, GeeksFavoritesActivity.class);
		ListView goods = geeks.findViewById(R.id.goods_list);
		waitFor(() -> goods.getAdapter() != null && ids(goods).equals(asList("101", "102", "103")));
		assertEquals("母婴专场", texts(geeks.findViewById(R.id.detail_head_text)));
		specials.getChildAt(2).performClick();
		WebviewActivity web = next(main, WebviewActivity.class);
		assertEquals(server.url() + "/page/guide", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** J5: the side menu lists the channels; a channel pages its products, refreshes, and opens a product. */
	@Test
	public void sideMenuChannelPagesAndRefreshes() {
		MeMainActivity main = home().get();
		main.findViewById(R.id.detail_head_button).performClick();
		ListView list = channel(main, 0);
		assertEquals(CHANNEL1, ids(list));
		assertTrue(texts(main.findViewById(R.id.menu_content)).startsWith("返回 | 母婴用品"));
		more(list);
		assertEquals(asList("101", "102", "103", "104", "105"), ids(list));
		more(list);
		// Past the last page, a toast says so and the rows stay.
		assertEquals("已经没有更多商品", ShadowToast.getTextOfLatestToast());
		assertEquals(5, ids(list).size());
		drag(list, 10, 10, 0, 600);
		waitFor(() -> ids(list).equals(CHANNEL1));
		NetworkInfo online = network(null);
		// An offline refresh keeps the rows already shown.
		drag(list, 10, 10, 0, 600);
		waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(CHANNEL1, ids(list));
		network(online);
		more(list);
		assertEquals(asList("101", "102", "103", "104", "105"), ids(list));
		// The position counts the header rows, so header count + 2 is the third product, 103.
		list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
		assertEquals("103", next(main, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
	}

	/** Offline: a channel's saved page 1 shows; the next start shows the home saved on leaving. */
	@Test
	public void offlineShowsSavedChannelPageAndHome() {
		ActivityController<MeMainActivity> controller = home();
		MeMainActivity main = controller.get();
		// Cleared so that only pages saved in this test count.
		forgetSavedPages();
		// Opening channels while online saves their page 1 for the offline view.
		channel(main, 0);
		channel(main, 1);
		network(null);
		assertEquals(CHANNEL1, ids(channel(main, 0)));
		controller.pause().stop().destroy();
		// With isFirstIn false, the welcome screen opens the main screen after its delay, which
		// the 2-second idle covers.
		PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstIn", false);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MeMainActivity again = next(welcome, MeMainActivity.class);
		waitFor(() -> "请检查您的网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(HOME, ids(again.findViewById(R.id.mListView)));
		assertEquals(3, ((ViewPager) again.findViewById(R.id.news_viewpager)).getAdapter().getCount());
	}

	/** J6: a tap on the grid opens a products page; the id goes under a hidden key, so the page is empty. */
	@Test
	public void categoryTapOpensProductsPage() {
		MeMainActivity main = home().get();
		main.findViewById(R.id.select_layout).performClick();
		waitFor(() -> shown(main, R.id.classify_gridview));
		GridView grid = main.findViewById(R.id.classify_gridview);
		assertEquals("母婴用品 | 美妆个护 | 营养保健 | 进口食品", texts(grid));
		// The id is sent under a key the products page doesn't read, so the page stays empty.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitFor(() -> "已经没有更多商品".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(texts(main.findViewById(R.id.menu_content)).startsWith("返回 | 母婴用品"));
		assertEquals(0, ids(main.findViewById(R.id.comment_framgnet_listview)).size());
	}

	/** J7: a query lists products, a result opens its detail; the history is shown, saved and cleared. */
	@Test
	public void searchListsProductsAndKeepsHistory() {
		ActivityController<SearchActivity> controller = search();
		SearchActivity search = controller.get();
		SearchResultActivity result = query(search, "婴儿");
		ListView list = result.findViewById(R.id.search_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(asList("101", "102", "104"), ids(list));
		list.performItemClick(null, 1, 0);
		assertEquals("102", next(result, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
		assertEquals("婴儿", history(search));
		query(search, "Vitamin");
		assertEquals("婴儿 | Vitamin", history(search));
		controller.pause().stop().destroy();
		search = search().get();
		assertEquals("婴儿 | Vitamin", history(search));
		search.findViewById(R.id.detail_head_edit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		// Clearing takes the confirmation dialog's right button.
		assertEquals("", history(search));
	}

	/** An empty query is refused with the field's error; a query without matches says so. */
	@Test
	public void searchRefusesEmptyQueryAndReportsNoMatch() {
		SearchActivity search = search().get();
		EditText field = search.findViewById(R.id.search_tag);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("查询内容不能为空", String.valueOf(field.getError()));
		assertNull(shadowOf(search).getNextStartedActivity());
		SearchResultActivity result = query(search, "zzz");
		ListView list = result.findViewById(R.id.search_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("sorry,没有查询到你要找的商品", ShadowToast.getTextOfLatestToast());
	}

	/** J30: the channel list failed offline; when the network comes back it reloads. */
	@Test
	public void channelListReloadsWhenNetworkReturns() {
		NetworkInfo online = network(null);
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		ListView menu = main.findViewById(R.id.menu_list);
		waitFor(() -> ShadowToast.showedToast(""));
		assertNull(menu.getAdapter());
		// The failed load must not leave the progress view showing.
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());
		network(online);
		// The connectivity broadcast is what starts the reload.
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
	}

	/** The saved pages live in a database that DbManager keeps open across tests. */
	@After
	public void forgetSavedPages() {
		// Runs after each test, and again by hand in the offline test.
		DbManager.getInstance(RuntimeEnvironment.getApplication()).execute("delete from product", new Object[0]);
	}

	private static ActivityController<MeMainActivity> home() {
		ActivityController<MeMainActivity> controller = Robolectric.buildActivity(MeMainActivity.class).setup();
		MeMainActivity main = controller.get();
		waitFor(() -> ids(main.findViewById(R.id.mListView)).equals(HOME));
		ListView menu = main.findViewById(R.id.menu_list);
		waitFor(() -> menu.getAdapter() != null);
		return controller;
	}

	/** Taps the side menu's channel row and returns its products list once page 1 shows. */
	private static ListView channel(MeMainActivity main, int row) {
		ListView menu = main.findViewById(R.id.menu_list);
		// A 150 px drag right from the left edge opens the side menu.
		if (!menu.isShown()) drag(main.getWindow().getDecorView(), 5, 200, 150, 0);
		shadowOf(Looper.getMainLooper()).idle();
		menu.getChildAt(row).findViewById(R.id.menu_item_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.findViewById(R.id.comment_framgnet_listview);
		waitFor(() -> ids(list).size() > 0);
		return list;
	}

	private static ActivityController<SearchActivity> search() {
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.detail_head_right).performClick();
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	private static SearchResultActivity query(SearchActivity search, String tag) {
		EditText field = search.findViewById(R.id.search_tag);
		field.setText(tag);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return next(search, SearchResultActivity.class);
	}

	/** The history grid's texts once the screen has been redrawn. */
	private static String history(SearchActivity search) {
		// The grid is redrawn only after the looper runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return texts(search.findViewById(R.id.search_history));
	}

	/** Sets the active network (null: offline) and returns the one before. */
	private static NetworkInfo network(NetworkInfo info) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo before = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(info);
		return before;
	}

	/** Taps the list's footer and waits for the page to come in. */
	private static void more(ListView list) {
		list.findViewById(R.id.xlistview_footer_content).performClick();
		TextView hint = list.findViewById(R.id.xlistview_footer_hint_textview);
		waitFor(() -> hint.getText().toString().equals("查看更多"));
	}

	/** A touch that goes down at (x, y), moves by (dx, dy) in six steps and lifts. */
	private static void drag(View view, int x, int y, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		// i = -1 is the down at (x, y), 0 to 5 are moves, and 6 is the up at the end. With dy =
		// 600 the steps go 0, 100, … 500, and the up lands at 600.
		for (int i = -1; i <= 6; i++) {
			int action = i < 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + Math.max(i, 0) * dx / 6, y + Math.max(i, 0) * dy / 6, 0));
		}
	}

	/** Taps the banner at that index and checks the screen it starts and the extra it passes. */
	private static void banner(MeMainActivity main, int index, Class<?> type, String key, String value) {
		ViewPager pager = main.findViewById(R.id.news_viewpager);
		pager.setCurrentItem(index, false);
		// A drag with no offset is a tap on the current banner.
		drag(pager, 5, 5, 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(key));
	}

	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<>();
		// Items that are not a Discount are skipped, and a list with no adapter gives an empty
		// list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Discount) ids.add(((Discount) list.getAdapter().getItem(i)).getProduct_id());
		}
		return ids;
	}
}
