// Plain stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the analytics service
// can't be had here, so the calls the app makes are accepted and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
