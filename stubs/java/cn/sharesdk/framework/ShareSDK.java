// Stand-in for ShareSDK's ShareSDK: hands out platforms; no sign-in service is reached.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	static final Map<String, PlatformDb> accounts = new HashMap<String, PlatformDb>();

	/**
	 * Does nothing here, unlike ShareSDK, which initializes itself.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK() {
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	/** Test only: the account a sign-in on the named platform completes with. */
	public static void setAccount(String platform, String userId, String token, String userName, String gender) {
		accounts.put(platform, new PlatformDb(userId, token, userName, gender));
	}
}
