/*
 * Static screen width, height and isPad values, zero and false until assigned.
 */
package com.miretor.gomeet.utils;

public class MessageTempUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isPad;
}
