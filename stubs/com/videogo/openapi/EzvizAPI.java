// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// every call to the cloud fails as the network error would.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

public class EzvizAPI {
	private static final EzvizAPI INSTANCE = new EzvizAPI();

	public static EzvizAPI getInstance() {
		return INSTANCE;
	}

	public void setServerUrl(String apiUrl, String authUrl) {
	}

	public String getUserName() throws BaseException {
		throw EZOpenSDK.unreachable();
	}
}
