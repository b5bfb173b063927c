package com.dravenex.fwd.utils;

public class RegexValidateUtil {

	public static boolean isEmail(String email) {
		return email != null && email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	/** 5 to 11 digits, not starting with 0. */
	public static boolean isQqNumber(String qq) {
		return qq != null && qq.matches("[1-9]\\d{4,10}");
	}

	/** An http(s) address; the scheme may be left out. */
	public static boolean isUrl(String url) {
		// (?i) makes the scheme case-insensitive; for example, example.com:8080/a passes.
		return url != null && url.matches("(?i)(https?://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/\\S*)?");
	}
}
