// Plain stand-in for the OliveApp face SDK (com.oliveapp): its camera and liveness model can't be had here;
// the camera types the liveness screen names: a camera proxy and the frame callback.
package com.oliveapp.camerasdk;

import android.hardware.Camera;

public class CameraManager {

	public interface CameraPreviewDataCallback {
		void onPreviewFrame(byte[] data, CameraProxy camera, int format);
	}

	public static class CameraProxy {
		private final Camera camera;

		public CameraProxy(Camera camera) {
			this.camera = camera;
		}

		public Camera getCamera() {
			return camera;
		}
	}
}
