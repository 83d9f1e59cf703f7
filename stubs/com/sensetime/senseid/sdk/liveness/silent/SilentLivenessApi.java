// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// with no model to run, init reports (on the main thread) that the capability isn't supported, and frames
// given to it are never judged.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.util.ArrayList;

public class SilentLivenessApi {

	public static void init(Context context, String apiKey, String apiSecret, String licensePath, String detectionModelPath,
			String alignmentModelPath, String frameSelectorModelPath, String antiSpoofingModelPath, final OnLivenessListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED, null, new ArrayList<byte[]>(), new ArrayList<Rect>(), null, 0);
			}
		});
	}

	public static void setFaceDistanceRate(float closeRate, float farRate) {
	}

	public static void start() {
	}

	public static void stop() {
	}

	public static void release() {
	}

	public static void inputData(byte[] data, PixelFormat format, Size size, Rect faceRect, boolean frontCamera, int rotation) {
	}
}
