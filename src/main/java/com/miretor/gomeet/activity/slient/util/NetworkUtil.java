/*
 * Reports whether the device has a network connection by asking NetUtils.isConnection.
 */
package com.miretor.gomeet.activity.slient.util;

import android.content.Context;

import com.miretor.gomeet.utils.NetUtils;

public class NetworkUtil {

	public static boolean isNetworkConnected(Context context) {
		return NetUtils.isConnection(context);
	}
}
