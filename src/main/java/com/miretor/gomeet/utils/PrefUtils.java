/*
 * Reads and writes boolean and string settings in the app-private SharedPreferences file named by
 * PREF_NAME. Every method opens that same file from the given Context, so a value written by a
 * setter is returned by the matching getter for the same key.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils
{
    public static final String PREF_NAME = "config";
    public static boolean getBoolean(Context ctx, String key,
            boolean defaultValue)
    {
        SharedPreferences pre = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent.
        return pre.getBoolean(key, defaultValue);
    }
    public static void setBoolean(Context ctx, String key,
            boolean value)
    {
        SharedPreferences pre = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        pre.edit().putBoolean(key, value).commit();
    }
    public static String getString(Context ctx, String key,
            String defaultValue)
    {
        SharedPreferences pre = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return pre.getString(key, defaultValue);
    }
    public static void setString(Context ctx, String key,
            String value)
    {
        SharedPreferences pre = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Passing null to putString removes the key, so later reads return the default.
        pre.edit().putString(key, value).commit();
    }
}
