// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// every call to the cloud fails as the network error (400031) would.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {
	/** The error code of a cloud that can't be reached. */
	public static final int ERROR_NETWORK = 400031;
	private static final EZOpenSDK INSTANCE = new EZOpenSDK();

	public static EZOpenSDK getInstance() {
		return INSTANCE;
	}

	public static boolean initLib(Application application, String appKey) {
		return true;
	}

	public static void showSDKLog(boolean show) {
	}

	public static void enableP2P(boolean enable) {
	}

	public void setAccessToken(String accessToken) {
	}

	static BaseException unreachable() {
		return new BaseException("EZVIZ cloud not reachable", ERROR_NETWORK);
	}

	public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
		throw unreachable();
	}

	public String captureCamera(String deviceSerial, int channelNo) throws BaseException {
		throw unreachable();
	}
}
