/*
 * Wraps android.hardware.Camera. A Builder fixes the facing and the requested preview size. start
 * opens a matching camera, picks the nearest supported preview size, rotates the display to match
 * the screen and streams frames to the preview callback. stop halts the preview and the callback
 * but keeps the camera open, while release closes it. start does nothing while a camera is held,
 * so release must run before another start. The chosen size and rotation are kept for callers that
 * map view coordinates onto frames.
 */
package com.miretor.gomeet.activity.slient.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 相机封装：按朝向打开相机，选最接近请求尺寸的预览尺寸，把预览帧交给回调
 */
public class SenseCamera {
    private final Context mContext;
    private final int mFacing;
    private final int mRequestedWidth;
    private final int mRequestedHeight;
    private Camera mCamera;
    /**
     * Holds the requested size until start picks a supported one.
     */
    private Size mPreviewSize;
    private int mRotationDegrees;
    /**
     * Stored so that a callback set before start is attached once the camera opens.
     */
    private Camera.PreviewCallback mPreviewCallback;

    private SenseCamera(Builder builder) {
        mContext = builder.context;
        mFacing = builder.facing;
        mRequestedWidth = builder.width;
        mRequestedHeight = builder.height;
        mPreviewSize = new Size(mRequestedWidth, mRequestedHeight);
    }

    public static class Builder {
        private final Context context;
        private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        private int width = 640;
        private int height = 480;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }

    /**
     * 打开相机并开始向holder预览
     */
    synchronized void start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return;
        }
        // If no camera has the wanted facing, camera 0 is used.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        mCamera = Camera.open(cameraId);
        if (mCamera == null) {
            throw new IOException("camera " + cameraId + " cannot be opened");
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            // Picks the size with the smallest sum of width and height gaps, and a tie keeps the
            // earlier size. Asked for 640x480, a 720x480 size (gap 80) beats 640x360 (gap 120).
            for (Camera.Size s : sizes) {
                if (Math.abs(s.width - mRequestedWidth) + Math.abs(s.height - mRequestedHeight)
                        < Math.abs(best.width - mRequestedWidth) + Math.abs(best.height - mRequestedHeight)) {
                    best = s;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            mCamera.setParameters(parameters);
            mPreviewSize = new Size(best.width, best.height);
        }
        mRotationDegrees = rotation(cameraId);
        mCamera.setDisplayOrientation(mRotationDegrees);
        mCamera.setPreviewDisplay(holder);
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.startPreview();
    }

    private int rotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            // If the camera info cannot be read, no rotation is applied.
            return 0;
        }
        int degrees = 0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the image is mirrored, so the turn runs the other way: a sensor
            // at 270 on an upright screen gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For the back camera, a sensor at 90 with the screen at 90 gives (90 - 90 + 360) % 360 =
        // 0.
        return (info.orientation - degrees + 360) % 360;
    }

    synchronized void stop() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame is delivered after stop.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    synchronized void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        // A camera that is already open gets the new callback at once; otherwise start attaches it
        // later.
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    public int getCameraFacing() {
        return mFacing;
    }
}
