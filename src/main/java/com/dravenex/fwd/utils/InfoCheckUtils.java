package com.dravenex.fwd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfoCheckUtils {

	/** An 11-digit mainland mobile number. */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * Checks a resident ID number (18 digits, or the old 15-digit form): format, birth date and,
	 * for 18 digits, the check digit. Returns "" when valid, else the reason.
	 */
	public static String checkIdCard(String id) {
		if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return "身份证号码应为15位或18位";
		}
		// A 15-digit number carries a two-digit year, which is read as 19yy.
		String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// Non-lenient parsing rejects dates like 19990230 instead of rolling them over into March.
		format.setLenient(false);
		try {
			Date date = format.parse(birth);
			if (birth.compareTo("19000101") < 0 || date.after(new Date())) {
				return "身份证生日无效";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				// The weight is 2^(17-i) mod 11: 7 for the first digit and 2 for the seventeenth.
				sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
			}
			// For example, sum % 11 of 2 calls for check character X.
			if (Character.toUpperCase(id.charAt(17)) != "10X98765432".charAt(sum % 11)) {
				return "身份证校验码无效";
			}
		}
		return "";
	}
}
