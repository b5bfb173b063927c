package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.server.ShopServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in shop server once and points ShopApi.host at it; helpers to wait on the main
 * looper and to follow the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
	protected static final String PASSWORD = "secret1";
	protected static ShopServer server;

	@Before
	public void startServer() throws Exception {
		// The server is static, so it starts once and serves every later test in the same JVM.
		if (server == null) {
			server = new ShopServer();
			// The returned host is published as fwd.host for tests that build page URLs.
			System.setProperty("fwd.host", server.start(0));
		}
		// The login flag is static and would otherwise leak from the previous test.
		AppApplication.loggedIn = false;
	}

	/**
	 * Registers a new account on the server with the code it sent, and logs in as the app does
	 * (ShopApi.login stores the user with key, addresses and vouchers). Returns the mobile.
	 */
	protected static String signIn() {
		// "139" plus eight digits that keep leading zeros: for nanoTime ending in 12345, 100012345
		// becomes "00012345", giving "13900012345". A new number per call keeps registrations
		// apart.
		String mobile = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
		ShopApi.sendVerifyCode(mobile, "1");
		// The code is read back from the server instead of from a message.
		ShopApi.checkRegistration(mobile, PASSWORD, "1", server.lastCode(mobile));
		assertEquals("0", ShopApi.login(mobile, PASSWORD, str -> {}).errno);
		// ShopApi.login does not set the app's flag; the tabs read it.
		AppApplication.loggedIn = true;
		return mobile;
	}

	/** Idles the main looper until the condition holds, failing after ten seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		// A wall-clock deadline, because the looper's clock only moves when told to.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep lets background threads, such as network calls, make progress between
				// idles.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity that the given one starts, and starts it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// peek leaves the intent queued for getNextStartedActivity to take below.
		waitFor(() -> peek(from) != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// On mismatch the message names the activity that actually started.
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent peek(Activity from) {
		// Run posted tasks first, since many starts happen from callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Whether the activity holds a view with that id and it is shown. */
	protected static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		// isShown also needs every ancestor visible.
		return view != null && view.isShown();
	}

	/** The texts of the shown TextViews under a view, joined by " | ". */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A hidden view hides its whole subtree, so skip it.
		if (view.getVisibility() != View.VISIBLE) return;
		// Empty texts are skipped so no empty parts appear between separators.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
		}
	}
}
