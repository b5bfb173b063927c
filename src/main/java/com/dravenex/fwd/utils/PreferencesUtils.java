/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by
 * prefsName. Each call looks the file up again through the given context, so a change to prefsName
 * sends later reads and writes to another file. Writes use commit, which saves synchronously and
 * reports success.
 */
package com.dravenex.fwd.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

	/**
	 * Used by every method; values stored under one name cannot be read back under another.
	 */
	public static String prefsName = "";

	/**
	 * 工具类，不允许实例化
	 */
	private PreferencesUtils() {
		// Throwing here also blocks instantiation through reflection.
		throw new AssertionError();
	}

	/**
	 * 读取String数据
	 * 
	 * @param context
	 * @param key
	 */
	public static String getString2(Context context, String key) {

		// Returns null when the key is missing.
		return getStringWithDefault(context, key, null);
	}

	/**
	 * 存储String数据
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean putString(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit blocks until the write finishes and returns false if it failed.
		return editor.commit();
	}

	/**
	 * 存储boolean 值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 * @return boolean
	 */
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static String getStringWithDefault(Context context, String key,
			String defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Throws ClassCastException if the key holds a value that is not a String.
		return preferences.getString(key, defaultValue);
	}

	public static boolean getBoolean2(Context context, String key,
			boolean defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// defaultValue is returned only when the key is absent.
		return preferences.getBoolean(key, defaultValue);
	}
}
