// Plain stand-in for the OliveApp face SDK (com.oliveapp): its camera and liveness model can't be had here;
// its logger writes to the Android log.
package com.oliveapp.libcommon.utility;

import android.util.Log;

public class LogUtil {

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
