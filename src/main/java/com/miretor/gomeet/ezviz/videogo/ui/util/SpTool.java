/*
 * Stores a string in the app's shared preferences, keyed by the key's name().
 */
package com.miretor.gomeet.ezviz.videogo.ui.util;

import com.miretor.gomeet.utils.SavedSharedPreferences;

/**
 * 内部Util 请勿引用
 */
public class SpTool {

    public static void storeValue(ValueKeys key, String value) {
        SavedSharedPreferences.getInstance().setStringValue(key.name(), value);
    }
}
