// Stand-in for ShareSDK's Platform: sign-in answers from the accounts a test gave ShareSDK.setAccount.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	/** The action code of showUser (getting the user's info). */
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private PlatformActionListener listener;
	private PlatformDb db;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db != null;
	}

	public void removeAccount() {
		db = null;
	}

	/**
	 * Ignored here; ShareSDK uses it to turn off SSO.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Completes with the test's account for this platform, else the user cancels. */
	public void showUser(String account) {
		db = ShareSDK.accounts.get(name);
		if (listener == null) {
			return;
		}
		if (db == null) {
			listener.onCancel(this, ACTION_USER_INFOR);
		} else {
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
		}
	}
}
