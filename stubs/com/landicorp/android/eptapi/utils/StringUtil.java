/*
 * Null text gives null bytes, while null bytes give empty text.
 */
package com.landicorp.android.eptapi.utils;

import java.nio.charset.Charset;

/**
 * Card-terminal SDK stand-in: the terminal speaks GBK.
 */
public class StringUtil {
    private static final Charset GBK = Charset.forName("GBK");

    public static byte[] getGBK(String text) {
        return text == null ? null : text.getBytes(GBK);
    }

    public static String fromGBK(byte[] data) {
        return data == null ? "" : new String(data, GBK);
    }
}
