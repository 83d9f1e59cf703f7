package com.miretor.gomeet.utils;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogUtil {

    private static final String TAG = "gomeet";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
