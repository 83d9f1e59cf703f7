// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// a device and its cameras.
package com.videogo.openapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo implements Serializable {
	private final List<EZCameraInfo> cameraInfoList = new ArrayList<>();

	public int getCameraNum() {
		return cameraInfoList.size();
	}

	public List<EZCameraInfo> getCameraInfoList() {
		return cameraInfoList;
	}
}
