/*
 * Reports whether the device has a connected mobile or Wi-Fi network by asking the system
 * ConnectivityManager about each of those two types.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	private static ConnectivityManager manager;

	public static boolean isConnection(Context context) {
		// The manager is fetched again on every call and stored in the static field.
		manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// A type the device lacks returns null and counts as disconnected; other network types are
		// never checked.
		return (mobile != null && mobile.isConnected())
				|| (wifi != null && wifi.isConnected());
	}
}
