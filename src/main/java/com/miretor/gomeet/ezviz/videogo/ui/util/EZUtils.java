/*
 * Looks up one camera of a device by zero-based index. It returns null instead of throwing for a
 * null device, a null list, a negative index, or an index at or past the size, e.g. index 2 of a
 * two-camera list.
 */
package com.miretor.gomeet.ezviz.videogo.ui.util;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 内部Util 请勿引用
 */
public class EZUtils {

    /**
     * 取设备的第camera_index个镜头
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int camera_index) {
        if (deviceInfo == null || deviceInfo.getCameraInfoList() == null || camera_index < 0
                || deviceInfo.getCameraInfoList().size() <= camera_index) {
            return null;
        }
        return deviceInfo.getCameraInfoList().get(camera_index);
    }
}
