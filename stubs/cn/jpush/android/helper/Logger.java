// Plain stand-in for the JPush SDK (cn.jpush.android): the push service can't be had here;
// its logger writes to the Android log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
