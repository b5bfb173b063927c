/*
 * Runs the app's start and its main screen under Robolectric, using the shared helpers to idle the
 * main looper and follow the activities the app starts. The welcome screen is built, the clock is
 * advanced two seconds, and the test checks where it goes: the guide then the main screen on a
 * first run, the main screen directly on a later run, or nothing at all when offline. The tab test
 * first checks that cart and mine redirect to login, then checks the same tabs again on the same
 * activity after signIn.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravenex.fwd.activity.GuiderActivity;
import com.dravenex.fwd.activity.LoginActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.WelcomeActivity;
import com.dravenex.fwd.utils.PreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1: the start; J2: the main screen's tabs. */
public class StartTest extends ShopTestCase {
	@Test
	public void firstRunOpensGuideThenMain() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// idleFor advances the paused looper's clock, so tasks posted with a delay of up to two
		// seconds run; idle() alone would run only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		GuiderActivity guide = next(welcome, GuiderActivity.class);
		ViewPager pager = guide.findViewById(R.id.guide_viewpager);
		// Item 3 is the fourth page; the loop then clicks guide_img on every page child that has a
		// listener, since a pager child's index need not match its page.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View img = pager.getChildAt(i).findViewById(R.id.guide_img);
			if (img.hasOnClickListeners()) img.performClick();
		}
		MeMainActivity main = next(guide, MeMainActivity.class);
		ListView menu = main.findViewById(R.id.menu_list);
		// The menu adapter is filled asynchronously, so the test waits until it holds at least one
		// entry before reading the screen.
		waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
		// Printed for the test log only; nothing is asserted on this text.
		System.out.println("MeMainActivity: " + texts(main.getWindow().getDecorView()));
		assertTrue(main.findViewById(R.id.mListView).isShown());
	}

	/** J1 offline on the first run: the start says so and closes, opening no screen. */
	@Test
	public void firstRunOfflineOpensNothing() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network is how offline is simulated for the app's connectivity check.
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The welcome activity must finish without starting anything, so the queue of started
		// intents stays empty.
		assertTrue(welcome.isFinishing());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	/** J1 on a later run: no guide, the main screen opens. */
	@Test
	public void laterRunOpensMain() {
		// With the preference stored as false the guide is skipped, and next() asserts that the
		// started activity is the main screen.
		PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstIn", false);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next(welcome, MeMainActivity.class);
	}

	/** J2: the tabs; cart and mine ask for login first. */
	@Test
	public void tabsSwitchAndAskForLogin() {
		MeMainActivity main = Robolectric.buildActivity(MeMainActivity.class).setup().get();
		main.findViewById(R.id.select_layout).performClick();
		waitFor(() -> shown(main, R.id.classify_gridview));
		assertFalse(main.findViewById(R.id.mListView).isShown());
		main.findViewById(R.id.car_layout).performClick();
		// next() consumes the login intent, so the second tap must queue a new one of its own.
		next(main, LoginActivity.class);
		main.findViewById(R.id.my_layout).performClick();
		next(main, LoginActivity.class);

		// signIn sets the logged-in flag, so the same main activity now opens cart and mine in
		// place; a new account shows the empty cart.
		signIn();
		main.findViewById(R.id.car_layout).performClick();
		waitFor(() -> shown(main, R.id.car_empty));
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.m_name));
		// Nothing was started after login, which shows that the mine tab no longer redirects.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.index_layout).performClick();
		waitFor(() -> shown(main, R.id.mListView));
		// Keys other than back (volume here) are left to the system.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
