/*
 * Keeps the camera facing and flash mode in one private SharedPreferences file so they survive
 * between camera sessions. Each getter reads one int key with a fallback, and each setter writes
 * that key back with apply().
 */
package com.miretor.gomeet.baseCamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存相机设置（前后摄像头、闪光灯）
 */
public class CameraUtils {

    /**
     * All four methods share this one preferences file, so renaming it makes every value saved
     * earlier unreadable.
     */
    private static final String PREF_NAME = "camera_setting";
    private static final String KEY_FACING = "camera_facing";
    private static final String KEY_FLASH = "camera_flash";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param defaultFacing 未保存时返回的值，Camera.CameraInfo.CAMERA_FACING_BACK或CAMERA_FACING_FRONT
     */
    public static int getCameraFacing(Context context, int defaultFacing) {
        // Returns defaultFacing only while nothing has been saved; once setCameraFacing has run,
        // the stored value wins.
        return getPreferences(context).getInt(KEY_FACING, defaultFacing);
    }

    public static void setCameraFacing(Context context, int facing) {
        // apply() writes to disk in the background, but the new value is visible to the next get
        // at once.
        getPreferences(context).edit().putInt(KEY_FACING, facing).apply();
    }

    /**
     * 闪光灯：0自动，1开启，2关闭
     */
    public static int getCameraFlash(Context context) {
        return getPreferences(context).getInt(KEY_FLASH, 0);
    }

    public static void setCameraFlash(Context context, int flash) {
        // Nothing checks the range, so any int passed here is returned as is by getCameraFlash.
        getPreferences(context).edit().putInt(KEY_FLASH, flash).apply();
    }
}
