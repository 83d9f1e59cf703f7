// Plain stand-in for the SenseID silent liveness SDK (com.sensetime.senseid): its camera model can't be had here;
// what the detector tells the app.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
	void onInitialized();

	void onFaceStatusChanged(int trackingStatus, FaceOcclusion occlusion, int distanceStatus);

	void onFailure(ResultCode resultCode, byte[] protobufData, List images, List<Rect> faceRects, String extraData, int extraType);

	void onSuccess(byte[] protobufData, List<byte[]> images, List<Rect> faceRects, String extraData, int extraType);

	void onOnlineCheckBegin();
}
