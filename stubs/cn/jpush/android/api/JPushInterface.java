// Plain stand-in for the JPush SDK (cn.jpush.android): the push service can't be had here;
// no device is ever registered, so the registration id is empty, as before a registration completes.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static String getRegistrationID(Context context) {
		return "";
	}
}
