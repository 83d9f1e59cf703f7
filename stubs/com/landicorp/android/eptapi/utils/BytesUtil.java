package com.landicorp.android.eptapi.utils;

/**
 * Card-terminal SDK stand-in: hex text to bytes.
 */
public class BytesUtil {
    /**
     * "9F1A02" gives {0x9F, 0x1A, 0x02}; an odd last digit is dropped.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
