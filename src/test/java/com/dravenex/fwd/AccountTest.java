/*
 * Robolectric tests that drive the account screens by clicking real views, then check toasts,
 * started activities, the user object in AppApplication and the stored "UserInfoData" preference.
 * Each test builds a fresh MeMainActivity, opens each next screen from the intent the previous one
 * started, and waits for asynchronous replies with waitFor. Helpers fill the forms, request
 * verification codes and run their countdowns out, and answer the album and crop requests with a
 * 32 px JPEG. Phone numbers are built from System.nanoTime, so each run registers new accounts.
 */
package com.dravenex.fwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.dravenex.fwd.activity.FindPassActivity;
import com.dravenex.fwd.activity.LoginActivity;
import com.dravenex.fwd.activity.MeMainActivity;
import com.dravenex.fwd.activity.MineInfoActivity;
import com.dravenex.fwd.activity.MineInfoEditActivity;
import com.dravenex.fwd.activity.OrderDefineActivity;
import com.dravenex.fwd.activity.RegistActivity;
import com.dravenex.fwd.activity.ShangChuanActivity;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.webview.WebviewActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J18-J24: log in, register, reset the password, QQ/Weibo/WeChat, log out, the profile, the ID card. */
public class AccountTest extends ShopTestCase {
	/** J18: LoginResultCallback compares the answer with hidden strings, so both answers end in its last branch. */
	@Test
	public void passwordLoginStoresUserAndLaterStartRestoresIt() {
		String mobile = signIn();
		// Drops the session signIn left behind, so my_layout opens the login screen instead of the
		// profile.
		AppApplication.loggedIn = false;
		user().clear();
		MeMainActivity main = main();
		LoginActivity login = openLogin(main);
		// Baseline count: the two invalid submits below must add no toast.
		int toasts = ShadowToast.shownToastCount();
		// A number starting with 12 and a five-character password are each refused with an error
		// on their own field.
		submit(login, "12345678901", PASSWORD, R.id.sign_in_button);
		assertNotNull(((TextView) login.findViewById(R.id.phone)).getError());
		submit(login, mobile, "12345", R.id.sign_in_button);
		assertNotNull(((TextView) login.findViewById(R.id.password)).getError());
		assertEquals(toasts, ShadowToast.shownToastCount());
		submit(login, mobile, "wrong-pass", R.id.sign_in_button);
		// A wrong password gives exactly one toast and stores nothing.
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
		assertNull(stored());
		submit(login, mobile, PASSWORD, R.id.sign_in_button);
		// The second toast belongs to the successful login; after it the user has a key, an
		// address list and a getYouhuiquanList list, and the reply is stored.
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		String key = user().getKey();
		assertTrue(key != null && user().getAddressList() != null && user().getYouhuiquanList() != null && stored() != null);

		// Running Application.onCreate again acts as a later start: it must rebuild the logged-in
		// user, with the same key, from the stored reply.
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(AppApplication.loggedIn);
		assertEquals(key, user().getKey());
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.m_name) && texts(main.findViewById(R.id.m_name)).equals(mobile));
		// When logged in, tapping my_layout shows the name in place and starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** J18: the form, turned while it logs in, logs in on the next press. */
	@Test
	public void loginAgainAfterTurn() {
		String mobile = signIn();
		AppApplication.loggedIn = false;
		MeMainActivity main = main();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		synchronized (server) { // the server answers once the screen has turned
			submit(login.get(), mobile, PASSWORD, R.id.sign_in_button);
			login.recreate();
		}
		// Counts from here, so the test waits only for the toast from the press on the recreated
		// screen.
		int toasts = ShadowToast.shownToastCount();
		submit(login.get(), mobile, PASSWORD, R.id.sign_in_button);
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
	}

	/** J19: code with countdown, agreement page, checkbox, register, logged in on the main screen. */
	@Test
	public void registerWithServerCodeLogsIn() {
		LoginActivity login = openLogin(main());
		login.findViewById(R.id.register_button).performClick();
		RegistActivity reg = next(login, RegistActivity.class);
		reg.findViewById(R.id.htxy).performClick();
		// The agreement link opens WebviewActivity on xy.html under ShopApi.host.
		assertEquals(ShopApi.host + "/xy.html", next(reg, WebviewActivity.class).getIntent().getStringExtra("url"));
		CheckBox agree = reg.findViewById(R.id.xieyi);
		// Unticking the agreement disables the register button.
		agree.setChecked(false);
		assertFalse(reg.findViewById(R.id.register_button).isEnabled());
		agree.setChecked(true);
		String mobile = mobile();
		submit(reg, mobile, PASSWORD, R.id.register_button, requestCode(reg, mobile));
		next(reg, MeMainActivity.class);
		assertTrue(AppApplication.loggedIn && user().getKey() != null);
		// The account name is kept under "Account" in preferences.
		assertEquals(mobile, PreferencesUtils.getString2(reg, "Account"));
	}

	/** J19: a taken phone and a wrong code are refused; corrected on the same screen, the registration goes through. */
	@Test
	public void registerRetriesAfterTakenPhoneAndWrongCode() {
		String taken = signIn();
		AppApplication.loggedIn = false;
		LoginActivity login = openLogin(main());
		login.findViewById(R.id.register_button).performClick();
		RegistActivity reg = next(login, RegistActivity.class);
		type(reg, R.id.email, taken);
		reg.findViewById(R.id.check_code).performClick();
		// A code request for a registered number is refused and leaves the button enabled, so no
		// countdown runs.
		waitToast("该手机号已注册");
		assertTrue(reg.findViewById(R.id.check_code).isEnabled());
		// Submitting the taken number anyway is refused on the account, not on the code.
		submit(reg, taken, PASSWORD, R.id.register_button, "123456");
		waitToast("帐号已经存在");

		String mobile = mobile();
		String code = requestCode(reg, mobile);
		// Adds 1 modulo 10^6 to get a different six-digit code: "012345" becomes "012346" and
		// "999999" becomes "000000".
		submit(reg, mobile, PASSWORD, R.id.register_button, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
		waitToast("验证码错误");
		assertFalse(AppApplication.loggedIn);
		// The correct code on the same screen then registers and logs in.
		submit(reg, mobile, PASSWORD, R.id.register_button, code);
		next(reg, MeMainActivity.class);
		assertTrue(AppApplication.loggedIn);
	}

	/** J20: FindPassTask sends the hidden `type` ""; the stand-in takes any type but "1" as a reset. */
	@Test
	public void resetPasswordWithCode() {
		String mobile = signIn();
		AppApplication.loggedIn = false;
		LoginActivity login = openLogin(main());
		login.findViewById(R.id.sing_in_forget).performClick();
		FindPassActivity find = next(login, FindPassActivity.class);
		View getCode = find.findViewById(R.id.fp_btn_getCode);
		type(find, R.id.fp_code_mobile, mobile);
		getCode.performClick();
		// The get-code button disables while its countdown runs, which shows the request was made.
		waitFor(() -> !getCode.isEnabled());
		type(find, R.id.fp_code, server.lastCode(mobile));
		type(find, R.id.fp_code_password, "newpass1");
		find.findViewById(R.id.fp_btn_next).performClick();
		// On success the screen finishes itself.
		waitFor(find::isFinishing);
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		// Lets the countdown run out, then checks both passwords directly through ShopApi.login:
		// the new one gives errno "0" and the old one "1".
		runOut(getCode);
		assertEquals("0", ShopApi.login(mobile, "newpass1", s -> {}).errno);
		assertEquals("1", ShopApi.login(mobile, PASSWORD, s -> {}).errno);
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(find);
		assertTrue(shadowOf(find.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).isEmpty());
	}

	/** J21: without an account the sign-in cancels; with one, loginThird logs in and the main screen opens. */
	@Test
	public void thirdPartyLogin() throws Exception {
		// Empties ShareSDK's static account map through reflection, so no platform has an account
		// left over from an earlier test.
		Field accounts = ShareSDK.class.getDeclaredField("accounts");
		accounts.setAccessible(true);
		((Map<?, ?>) accounts.get(null)).clear();
		MeMainActivity main = main();
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.login_weibo_label).performClick();
		// With no account the Weibo sign-in fails with a toast, starts nothing and leaves the user
		// logged out.
		waitToast("登录失败");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(AppApplication.loggedIn);

		// A QZone account with a unique id, so the server sees a new user each run; "m" is the
		// gender the platform reports.
		ShareSDK.setAccount(QZone.NAME, "qq1", "qq-" + System.nanoTime(), "QQ用户", "m");
		login.findViewById(R.id.login_qq_label).performClick();
		next(login, MeMainActivity.class);
		assertTrue(AppApplication.loggedIn);
		// The profile takes the platform nickname, "m" becomes 男, and the third-party type for
		// QZone is 2.
		assertEquals("QQ用户 男 2", user().getUsername() + " " + user().getSex() + " " + user().getThirdtype());
		assertNotNull(stored());
		waitFor(() -> shown(main, R.id.m_name) && texts(main.findViewById(R.id.m_name)).equals("QQ用户"));

		// A platform that gives no gender signs in as well.
		AppApplication.loggedIn = false;
		ShareSDK.setAccount(SinaWeibo.NAME, "wb1", "wb-" + System.nanoTime(), "微博用户", null);
		LoginActivity again = openLogin(main);
		again.findViewById(R.id.login_weibo_label).performClick();
		next(again, MeMainActivity.class);
		// A null gender ends up as 女.
		assertEquals("微博用户 女", user().getUsername() + " " + user().getSex());
	}

	/** J22 */
	@Test
	public void logOutClearsUserAndShowsHome() {
		String mobile = signIn();
		// Stores a fresh login reply, so the logout has stored data to remove.
		ShopApi.login(mobile, PASSWORD, s -> PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UserInfoData", s));
		MeMainActivity main = main();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.m_name));
		// detail_head_edit on the profile logs out, and the home list shows again.
		main.findViewById(R.id.detail_head_edit).performClick();
		waitFor(() -> shown(main, R.id.mListView));
		// Logout clears the flag, the stored reply and the user's key.
		assertTrue(!AppApplication.loggedIn && stored() == null && user().getKey() == null);
		main.findViewById(R.id.my_layout).performClick();
		// With no user, my_layout opens the login screen again.
		next(main, LoginActivity.class);
	}

	/** J23: the profile, edited with a new avatar; an invalid e-mail is refused. */
	@Test
	public void profileEditSavesToServer() throws Exception {
		String mobile = signIn();
		MeMainActivity main = main();
		main.findViewById(R.id.my_layout).performClick();
		waitFor(() -> shown(main, R.id.m_mine));
		main.findViewById(R.id.m_mine).performClick();
		ActivityController<MineInfoActivity> info = Robolectric.buildActivity(MineInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		// The phone line shows the mobile number followed by two spaces.
		assertEquals(mobile + "  ", ((TextView) info.get().findViewById(R.id.mineinfo_phone)).getText().toString());
		info.get().findViewById(R.id.detail_head_edit).performClick();
		MineInfoEditActivity edit = next(info.get(), MineInfoEditActivity.class);
		String phone = mobile();
		// Sets the nickname, then selects the first radio button of the sex group, which the check
		// below shows is saved as 女, then sets a new unique phone.
		type(edit, R.id.mineinfoedit_nick, "小明");
		((RadioButton) ((RadioGroup) edit.findViewById(R.id.mineinfoedit_sex)).getChildAt(0)).setChecked(true);
		type(edit, R.id.mineinfoedit_phone, phone);
		type(edit, R.id.mineinfoedit_qq, "12345678");
		type(edit, R.id.mineinfoedit_email, "xiaoming@mail");
		edit.findViewById(R.id.detail_head_edit).performClick();
		// An address with no dot after the @ is refused with this toast, and nothing is saved.
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.mineinfoedit_email, "xiaoming@example.com");
		pick(edit, R.id.mineinfoedit_head);
		edit.findViewById(R.id.detail_head_edit).performClick();
		waitFor(edit::isFinishing);
		// Pausing and resuming MineInfoActivity makes it show the saved values.
		info.pause().resume();
		String shown = texts(info.get().getWindow().getDecorView());
		// The comparison starts at 昵称, which skips the header text.
		assertEquals("昵称 | 小明   | 性别 | 女   | 手机 | " + phone + "   | QQ | 12345678   | 邮箱 | xiaoming@example.com  ", shown.substring(shown.indexOf("昵称")));
		// A fresh login reloads the user from the server, so the checks below see what the server
		// saved.
		ShopApi.login(mobile, PASSWORD, s -> {});
		assertEquals("小明 女 " + phone + " 12345678 xiaoming@example.com",
				String.join(" ", user().getUsername(), user().getSex(), user().getPhone(), user().getQqnumber(), user().getEmailaddress()));
		// The avatar at the stored image URL is the 32 px picture that pick supplied.
		assertEquals(32, ImageIO.read(new URL(user().getImageurl())).getWidth());
	}

	/** J24: both ID-card photos picked and uploaded; the order form no longer asks for them. */
	@Test
	public void idCardUploadLiftsOrderGate() {
		signIn();
		// An empty id list and a zero price, since only the upload gate of the order form is under
		// test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDefineActivity.class)
				.putExtra("ids", new ArrayList<String>()).putExtra("price", "0.00");
		ActivityController<OrderDefineActivity> order = Robolectric.buildActivity(OrderDefineActivity.class, intent).setup();
		assertTrue(shown(order.get(), R.id.rlUploadCard));
		order.get().findViewById(R.id.btnUpZheng).performClick();
		ShangChuanActivity up = next(order.get(), ShangChuanActivity.class);
		pick(up, R.id.img_zheng);
		up.findViewById(R.id.up).performClick();
		// Uploading with only the front picked is refused and asks for the back.
		waitToast("请上传反面");
		pick(up, R.id.img_fan);
		up.findViewById(R.id.up).performClick();
		waitToast("上传成功");
		// A successful upload sets the user's uploadid to "1".
		assertEquals("1", user().getUploadid());
		// After a pause and resume, the order form no longer shows rlUploadCard.
		order.pause().resume();
		assertFalse(shown(order.get(), R.id.rlUploadCard));
	}

	/**
	 * Waits until the newest toast has exactly this text.
	 */
	private static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The user object AppApplication keeps for the session.
	 */
	private static User user() {
		return AppApplication.getInstance().getCurrentUser();
	}

	/**
	 * The stored login reply, or null when none is kept, as the assertNull checks rely on.
	 */
	private static String stored() {
		return PreferencesUtils.getString2(RuntimeEnvironment.getApplication(), "UserInfoData");
	}

	private static String mobile() {
		// "138" plus eight digits taken from nanoTime: 1234567890123 gives 67890123, plus 10^8
		// gives 167890123, and dropping the first digit gives 13867890123. Adding 10^8 keeps
		// leading zeros, so 5 becomes 00000005.
		return "138" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
	}

	private static MeMainActivity main() {
		// A new MeMainActivity that setup has created, started and resumed.
		return Robolectric.buildActivity(MeMainActivity.class).setup().get();
	}

	private static LoginActivity openLogin(MeMainActivity main) {
		// With no user logged in, my_layout starts LoginActivity.
		main.findViewById(R.id.my_layout).performClick();
		return next(main, LoginActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Fills phone, password (and code) as the login and register forms name them, and presses the button. */
	private static void submit(Activity activity, String phone, String pass, int button, String... code) {
		// On RegistActivity the phone field has the id email.
		type(activity, activity instanceof RegistActivity ? R.id.email : R.id.phone, phone);
		type(activity, R.id.password, pass);
		// The code field on RegistActivity has the id name.
		if (code.length > 0) type(activity, R.id.name, code[0]);
		activity.findViewById(button).performClick();
	}

	/** Asks for a code, sees the countdown, lets it run out; returns the code the server sent. */
	private static String requestCode(RegistActivity reg, String mobile) {
		TextView button = reg.findViewById(R.id.check_code);
		type(reg, R.id.email, mobile);
		button.performClick();
		waitFor(() -> !button.isEnabled());
		// The button shows the remaining seconds, 59 right after the press.
		assertEquals("59", button.getText().toString());
		runOut(button);
		return server.lastCode(mobile);
	}

	/** The countdown state is static: left running, it would hold a later screen's button. */
	private static void runOut(View button) {
		// Steps the main looper one second at a time, up to 150 seconds, until the button is
		// enabled again.
		for (int i = 0; i < 150 && !button.isEnabled(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(button.isEnabled());
	}

	/** Picks from the album through the pick dialog; the crop writes a 32 px picture. */
	private static void pick(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// The negative button of the pick dialog chooses the album.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so that the album intent gets started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Returns a media URI as the chosen picture, which makes the screen start the crop.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// Serves the JPEG at the crop's output URI, so the screen reads a 32 by 32 picture when
		// the crop result arrives.
		shadowOf(activity.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
				new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}
}
