/*
 * Opens one android.hardware.Camera into a SurfaceHolder, configures it, and releases it again.
 * openCamera sets the display orientation and the parameters, then attaches the preview callback
 * and the display and starts the preview. initCameraParametersHolder picks the picture and preview
 * sizes by sorting each supported list by area and binary-searching for the area nearest width
 * times height. The open camera lives in mCamera, which openCamera and closeCamera share, so
 * closeCamera must run before the same instance can open another camera.
 */
package com.miretor.gomeet.activity.previewcamera;

import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreViewCameraUtils {
    /**
     * Null while no camera is open. openCamera only opens a camera when this is null, and
     * closeCamera and the openCamera failure path reset it to null.
     */
    private Camera mCamera;
    /**
     * Selects continuous-picture focus at 0 and continuous-video focus otherwise, and applies only
     * to the back camera.
     */
    private int cameraType = 0;

    public void openCamera(SurfaceHolder holder, int width, int height, int cameraFacing, Camera.PreviewCallback previewCallback) {
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
         // 设置SurfaceView类型
        if (mCamera == null){
            // 打开摄像头
            mCamera = Camera.open(cameraFacing);
            // Camera.open runs outside this try, so its failure reaches the caller. A failure in
            // any step below releases the camera and clears mCamera, so a later call can open it
            // again.
            try {

                // On models whose name starts with Nexus 6, the front camera (facing 1) is turned
                // 270 degrees and the back camera 90. Every other model uses 90.
                if(Build.MODEL.startsWith("Nexus 6")) {
                    mCamera.setDisplayOrientation(cameraFacing == 1 ? 270 : 90);
                }
                else {
                    mCamera.setDisplayOrientation(90);
                }


                // 根据cameraFacing设置摄像头参数
                initCameraParametersHolder(cameraFacing, width, height);
                mCamera.setPreviewCallback(previewCallback);
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();

            } catch (Exception e) {
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }

    }

    private void initCameraParametersHolder(int cameraFacing, int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();


        // Focus modes are set only for the back camera (facing 0), and each one only when the
        // device lists it.
        if(cameraFacing == 0 ){
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (cameraType == 0) {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                } else {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                }
            }

        }
        // Rotation for captured pictures is fixed at 90 degrees whatever the facing.
        parameters.setRotation(90);
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // If either size list is missing, the parameters are committed without changing either
        // size.
        if (isEmpty(pictureSizes) || isEmpty(previewSizes)) {
            mCamera.setParameters(parameters);
            return;
        }

        // Both sizes aim at the same area, width times height. For example, 1080 by 1920 gives a
        // target of 2073600.
        Camera.Size pictureSize = getOptimalCameraSize(pictureSizes, width, height);
        Camera.Size previewSize = getOptimalCameraSize(previewSizes, width, height);
        // 拍照时分辨率
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        // 设置预览分辨率
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        mCamera.setParameters(parameters);
    }

    private <E> boolean isEmpty(List<E> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Sorts the given list in place, because binarySearch needs ascending areas, then returns the
     * entry that binarySearch picks.
     */
    private Camera.Size getOptimalCameraSize(List<Camera.Size> sizes, int width, int height) {
        sortCameraSize(sizes);
        // 二分搜索
        int index = binarySearch(sizes, width * height);
        return sizes.get(index);
    }

    /**
     * Narrows low and high over the ascending areas until they are adjacent or equal, returning at
     * once on an exact area match. It then picks low or high by comparing half the gap between
     * their areas with the distance from high's area to the target. Example with areas 100, 200,
     * 400 and target 300: low becomes 1 and the loop stops with low 1, high 2. Half the gap is 100
     * and 400 minus 300 is 100, so low (area 200) is returned. A one-entry list skips the loop and
     * returns 0.
     */
    private int binarySearch(List<Camera.Size> sizes, int target) {
        int high = sizes.size() - 1;
        int low = 0;
        while (low != high) {
            int middle = (high + low) / 2;
            int gap = high - low;
            Camera.Size size = sizes.get(middle);
            int value = size.width * size.height;
            if (target == value)
                return middle;
            else if (target > value)
                low = middle;
            else
                high = middle;

            // Stops once the bounds were adjacent before this step. Then middle equals low, and
            // raising low to middle would leave the bounds unchanged forever.
            if (gap <= 1)
                break;
        }
        Camera.Size min = sizes.get(high);
        Camera.Size max = sizes.get(low);
        int minValue = min.width * min.height;
        int maxValue = max.width * max.height;
        int minGap = Math.abs((minValue - maxValue) / 2);
        int maxGap = Math.abs(minValue - target);
        return minGap <= maxGap ? low : high;
    }

    private void sortCameraSize(List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // Orders by area, then by width on equal areas.
                int r = lhs.width * lhs.height - rhs.width * rhs.height;
                if (r == 0)
                    return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? 1 : -1;
                return r;
            }
        });
    }

    /**
     * Stops the preview and detaches the callback before releasing the camera. After a normal
     * close mCamera is null, so openCamera can open a camera again. If a step throws, the catch
     * repeats the callback removal and the release.
     */
    public void closeCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            } catch(Exception e) {
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.release();
                    mCamera = null;
                }
            }
        }
    }
}
