/*
 * Looks for at most one face with Android's FaceDetector and crops a box around the midpoint
 * between the eyes. It returns the input bitmap when no face is found or when the clamped box is
 * empty.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

/**
 * 人脸裁剪：找到人脸时裁出以人脸为中心的区域，找不到时返回原图
 */
public class FaceCj
{
	public static Bitmap cutFace(Bitmap bitmap, Context context)
	{
		// FaceDetector 要求 RGB_565 且宽度为偶数
		int width = bitmap.getWidth() - bitmap.getWidth() % 2;
		// For example, a width of 301 is trimmed to 300; the RGB_565 copy is used only for
		// detection, and the crop below takes its pixels from the original.
		Bitmap srcBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight()).copy(Bitmap.Config.RGB_565, true);
		FaceDetector faceDetector = new FaceDetector(width, bitmap.getHeight(), 1);
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		int faceNum = faceDetector.findFaces(srcBitmap, faces);
		// The detection copy is freed at once, since the face data is already held in faces.
		srcBitmap.recycle();
		if (faceNum == 0 || faces[0] == null)
		{
			return bitmap;
		}
		PointF midPoint = new PointF();
		faces[0].getMidPoint(midPoint);
		float eyesDistance = faces[0].eyesDistance();
		// 以两眼中点为中心，宽为眼距4倍、高为眼距5倍
		int left = Math.max(0, (int) (midPoint.x - eyesDistance * 2));
		// For example, a midpoint of (200, 250) with an eye distance of 40 gives left 120, top
		// 170, right 280 and bottom 370, a 160x200 crop; each edge is clamped to the bitmap.
		int top = Math.max(0, (int) (midPoint.y - eyesDistance * 2));
		int right = Math.min(bitmap.getWidth(), (int) (midPoint.x + eyesDistance * 2));
		int bottom = Math.min(bitmap.getHeight(), (int) (midPoint.y + eyesDistance * 3));
		// Catches a box that clamping has reduced to nothing, such as one for a face that lies
		// outside the bitmap's area.
		if (right <= left || bottom <= top)
		{
			return bitmap;
		}
		return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
	}
}
