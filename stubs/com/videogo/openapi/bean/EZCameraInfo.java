// Plain stand-in for the EZVIZ cloud-camera SDK (com.videogo): the camera cloud can't be had here;
// one camera of a device.
package com.videogo.openapi.bean;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {
	private int cameraNo;

	public int getCameraNo() {
		return cameraNo;
	}
}
