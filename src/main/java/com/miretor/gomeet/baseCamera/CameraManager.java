/*
 * Holds at most one android.hardware.Camera for a single app-wide instance. openCamera closes any
 * open camera and reopens the chosen facing. It then sets rotation, preview and picture sizes,
 * focus and flash, and starts the preview on a SurfaceHolder or SurfaceTexture. Facing and flash
 * choices are stored through CameraUtils, so open, the flash toggles and changeCameraFacing all
 * read the same stored values. takePhoto and restartPreview act only while a camera is open.
 */
package com.miretor.gomeet.baseCamera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.miretor.gomeet.global.ConfigureContants;

import java.util.List;

/**
 * 拍照相机（android.hardware.Camera）：打开、预览、拍照、闪光灯和前后摄像头切换
 */
public class CameraManager {

    private static CameraManager instance;

    private Context context;
    /**
     * Null whenever no camera is open: at start, after closeCamera and after a failed open.
     */
    private Camera camera;
    /**
     * 1：录像模式，0：拍照模式
     */
    private int cameraType;
    /**
     * Default facing; open replaces it with the value read back through CameraUtils.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            // Built with the application context, so the shared instance does not hold on to an
            // Activity.
            instance = new CameraManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        // Also stored through CameraUtils, so the next open picks it up.
        CameraUtils.setCameraFacing(context, cameraFacing);
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public boolean isCameraFrontFacing() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isSupportFlashCamera() {
        // Asks about the device as a whole, not the current camera; setFlashMode still checks what
        // the open camera supports.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean isSupportFrontCamera() {
        return findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0;
    }

    /**
     * 闪光灯：0自动，1开启，2关闭
     */
    public int getCameraFlash() {
        return CameraUtils.getCameraFlash(context);
    }

    public void openCamera(SurfaceHolder holder, int width, int height) {
        if (open(width, height)) {
            try {
                // A failure here is only printed, and the camera stays open without a preview.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openCamera(SurfaceTexture texture, int width, int height) {
        if (open(width, height)) {
            try {
                camera.setPreviewTexture(texture);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean open(int width, int height) {
        // Closing first means reopening, for example after a facing switch, never holds two
        // cameras.
        closeCamera();
        cameraFacing = CameraUtils.getCameraFacing(context, cameraFacing);
        int cameraId = findCameraId(cameraFacing);
        try {
            // With no camera of the wanted facing, camera id 0 is opened.
            camera = Camera.open(cameraId < 0 ? 0 : cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            camera = null;
            return false;
        }
        // Default rotation is 90 for the back camera and 270 for the front one, unless
        // ConfigureContants.camerangleAInfo supplies per-device angles. % 360 keeps the value
        // within the range setDisplayOrientation accepts.
        int angle = isCameraFrontFacing() ? 270 : 90;
        if (ConfigureContants.camerangleAInfo != null) {
            angle = isCameraFrontFacing() ? ConfigureContants.camerangleAInfo.frontPreviewAngle : ConfigureContants.camerangleAInfo.backPreviewAngel;
        }
        camera.setDisplayOrientation(angle % 360);
        Camera.Parameters parameters = camera.getParameters();
        // 预览尺寸取与预览控件比例最接近的（相机尺寸是横向的）
        Camera.Size previewSize = getBestSize(parameters.getSupportedPreviewSizes(), Math.max(width, height), Math.min(width, height));
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        Camera.Size pictureSize = getBestSize(parameters.getSupportedPictureSizes(), Math.max(width, height), Math.min(width, height));
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // cameraType 1 asks for continuous video focus and any other value for continuous picture
        // focus. The mode is applied only if the camera lists it.
        String focusMode = cameraType == 1 ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        if (focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
        // Runs after setParameters, so it starts from the parameters just applied.
        setFlashMode();
        return true;
    }

    private int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size getBestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Example: a 1080x1920 view gives width 1920, height 1080 and a ratio of 1.78. Among
        // 640x480 (1.33), 1280x720 (1.78) and 1920x1080 (1.78), the tie goes to the wider size,
        // 1920x1080. A height of 0 makes the ratio 0, which favours the narrowest aspect.
        float ratio = height == 0 ? 0 : (float) width / height;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null) {
                best = size;
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            float bestDiff = Math.abs((float) best.width / best.height - ratio);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    private void setFlashMode() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode;
        // A stored 0, or any value other than 1 and 2, falls to auto.
        switch (getCameraFlash()) {
            case 1:
                flashMode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case 2:
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            default:
                flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
        }
        // An unsupported mode, or a camera that lists no flash modes, leaves the flash untouched.
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so that later calls
            // see no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            // No shutter or raw callbacks are given; only the JPEG data reaches callback.
            camera.takePicture(null, null, callback);
        }
    }

    public void restartPreview() {
        if (camera != null) {
            // The preview stops after takePicture, so this resumes it.
            camera.startPreview();
        }
    }

    /**
     * 闪光灯按 自动→开启→关闭 切换
     */
    public void changeCameraFlash(SurfaceHolder holder, int width, int height) {
        // Example: a stored 0 (auto) becomes 1 (on), 1 becomes 2 (off), and 2 wraps back to 0.
        CameraUtils.setCameraFlash(context, (getCameraFlash() + 1) % 3);
        if (camera == null) {
            // With no open camera, opening it applies the new flash mode through open.
            openCamera(holder, width, height);
        } else {
            setFlashMode();
        }
    }

    public void changeCameraFlashAuto() {
        CameraUtils.setCameraFlash(context, 0);
        // With no open camera, only the stored value changes, and the next open applies it.
        setFlashMode();
    }

    /**
     * 切换前后摄像头并重新打开预览
     */
    public void changeCameraFacing(SurfaceHolder holder, int width, int height) {
        setCameraFacing(isCameraFrontFacing() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        // openCamera closes the current camera and opens the other facing, using the newly stored
        // choice.
        openCamera(holder, width, height);
    }
}
