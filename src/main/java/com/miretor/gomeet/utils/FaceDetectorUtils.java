/*
 * Helpers for camera frames. They turn NV21 preview bytes into a Bitmap through an in-memory JPEG,
 * and count faces with Android's FaceDetector. They also rotate a frame and mirror it when val is
 * 1, and scale bitmaps down to fit 320 by 480. getBitmipResult calls rotationBitmap and then
 * applies the flip. getScaleBitmap takes its factor from getRatioSize.
 */
package com.miretor.gomeet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.os.Build;

import com.miretor.gomeet.global.ConfigureContants;

import java.io.ByteArrayOutputStream;

public class FaceDetectorUtils {

    /**
     * FaceDetector needs an RGB_565 bitmap, so a mutable copy is analysed and then recycled. The
     * input is left untouched. Only one Face slot is allocated, so the count is 0 or 1.
     */
    public static int findFacesNum(Bitmap pBitmap) {
        int faceNum = 0;
        Bitmap srcBitmap = pBitmap.copy(Bitmap.Config.RGB_565, true);
        FaceDetector faceDetector = new FaceDetector(pBitmap.getWidth(), pBitmap.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        faceNum = faceDetector.findFaces(srcBitmap, faces);
        srcBitmap.recycle();
        return faceNum;
    }

    /**
     * w and h must match the frame that produced data. Null data or any exception while encoding
     * yields null. The JPEG step at quality 80 is lossy.
     */
    public static Bitmap decodeYuvToBitMap(byte[] data, int w, int h) {
        if (data == null) {
            return null;
        }
        Bitmap bt = null;
        try {
            YuvImage image = new YuvImage(data,
                    ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 80, stream);
            bt = BitmapFactory.decodeByteArray(
                    stream.toByteArray(), 0, stream.size());

            stream.close();
        } catch (Exception ex) {
            return null;
        }
        return bt;
    }

    /**
     * The rotated bitmap made here is recycled once its flipped copy exists. The caller's source
     * bitmap is never recycled by this method.
     */
    public static Bitmap getBitmipResult(Bitmap pSrcFileName, int val) {

        Bitmap rotationBitmap = null;
        rotationBitmap = rotationBitmap(pSrcFileName, val);

        if (val == 1) {
            Matrix m = new Matrix();
            // postScale(1, -1) mirrors rows top to bottom about the origin. createBitmap then
            // shifts the result back into view.
            m.postScale(1, -1);   //镜像垂直翻转
            Bitmap bitmapCopy = Bitmap.createBitmap(rotationBitmap, 0, 0,
                    rotationBitmap.getWidth(), rotationBitmap.getHeight(), m, true);
            rotationBitmap.recycle();
            rotationBitmap = bitmapCopy;
        }

        return rotationBitmap;
    }

    private static Bitmap rotationBitmap(Bitmap imageBitmap, int val) {
        String model = Build.MODEL;
        boolean needRotation = false;
        for (int i = 0; i < ConfigureContants.needRoPhoneModelStrs.length; i++) {
            if (model.startsWith(ConfigureContants.needRoPhoneModelStrs[i])) {
                needRotation = true;
                break;
            }
        }
        Matrix matrix = new Matrix();
        if (android.os.Build.MODEL.startsWith("Nexus 6")) {
            // On models whose name starts with "Nexus 6", val 1 gives 270 - 360 = -90, a quarter
            // turn the other way. Any other val gives 90.
            matrix.postRotate((val == 1) ? 270 - 360 : 90);
        } else if (needRotation) {
            // -270 degrees is the same turn as 90. So outside Nexus 6 models, both values of val
            // give the same quarter turn.
            matrix.postRotate((val == 1) ? -270 : 90);
        } else {
            matrix.postRotate((val == 1) ? -270 : 90);
        }
        // filter true smooths the resampling. A new bitmap is returned, and imageBitmap is not
        // recycled.
        Bitmap bmp = Bitmap.createBitmap(imageBitmap, 0, 0,
                imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * When the factor is 1, the same instance is returned rather than a copy. A caller that
     * recycles the source may then be recycling the result.
     */
    public static Bitmap getScaleBitmap(Bitmap pSrcFileName) {
        float scale = getRatioSize((float) pSrcFileName.getWidth(), (float) pSrcFileName.getHeight());
        if (scale == 1) {
            return pSrcFileName;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap bmp = Bitmap.createBitmap(pSrcFileName, 0, 0, pSrcFileName.getWidth(), pSrcFileName.getHeight(), matrix, true);

        return bmp;
    }

    /**
     * A landscape image wider than 320 is scaled to width 320; for example, 640x480 gives 320/640
     * = 0.5, so 320x240. A portrait image taller than 480 is scaled to height 480; for example,
     * 400x1000 gives 0.48, so 192x480. Square images are never scaled.
     */
    public static float getRatioSize(float bimapWidth, float bitmapHeight) {
        int MAX_HEIGHT = 480;
        int MAX_WIDTH = 320;

        float ratio = 1;

        if (bimapWidth > bitmapHeight && bimapWidth > MAX_WIDTH) {
            ratio = MAX_WIDTH / bimapWidth;
        } else if (bimapWidth < bitmapHeight && bitmapHeight > MAX_HEIGHT) {
            ratio = MAX_HEIGHT / bitmapHeight;
        }

        if (ratio <= 0) {
            ratio = 1;
        }
        return ratio;
    }
}
