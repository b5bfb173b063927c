// Stand-in for ShareSDK's OnekeyShare: show records what would be shared; nothing is sent.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {

	/** What the last show would have shared, by setter name ("title", "text", "url", ...). */
	public static HashMap<String, String> lastShared;

	private final HashMap<String, String> params = new HashMap<String, String>();

	/**
	 * The icon is dropped here; OnekeyShare shows it in its progress notification.
	 */
	public void setNotification(int icon, String title) {
		params.put("notification", title);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setDialogMode() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void show(Context context) {
		lastShared = new HashMap<String, String>(params);
	}
}
