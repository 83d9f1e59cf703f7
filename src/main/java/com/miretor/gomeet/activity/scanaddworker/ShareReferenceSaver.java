/*
 * Static helpers that store and read string and boolean values in the app's default shared
 * preferences; missing keys read as "" or false.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Context;
import android.preference.PreferenceManager;

public class ShareReferenceSaver {
	/**
	 * 保存到默认的SharedPreferences中去
	 */
	public static void saveData(Context context, String key, String data) {
		// commit writes synchronously on the calling thread, and its success flag is discarded.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, data).commit();
	}

	/**
	 * 从默认的SharedPreferences中取出值
	 */
	public static String getData(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void saveBool(Context mcontext, String key, boolean data) {
		PreferenceManager.getDefaultSharedPreferences(mcontext).edit().putBoolean(key, data).commit();
	}

	/**
	 * 从默认的SharedPreferences中取出值
	 */
	public static boolean getBool(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

}
