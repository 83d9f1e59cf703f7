/*
 * Provides the shared camera and liveness setup for silent liveness screens. onCreate checks
 * camera and storage permissions, inflates the layout and builds a camera. When the intent asks
 * for liveness, it also clears old outputs and copies the license and model assets into external
 * storage. onResume starts the preview and registers this activity for preview frames. onPause and
 * changeCamera stop and release the preview and post CANCEL_INITIATIVE while mIsCanceled is still
 * true. mStartInputData and isNeedFaceCheck rise and fall with the camera lifecycle, and
 * getErrorNotice turns SDK result codes into user-facing strings.
 */
package com.miretor.gomeet.activity.slient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.camera.SenseCamera;
import com.miretor.gomeet.activity.slient.camera.SenseCameraPreview;
import com.miretor.gomeet.base.BaseActivity;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;

import java.io.File;

/**
 * Only the StartListener failure callback is implemented here, so concrete subclasses must supply
 * onPreviewFrame from Camera.PreviewCallback as well as reBegin.
 */
abstract class AbstractSilentLivenessActivity extends BaseActivity implements Camera.PreviewCallback,
        SenseCameraPreview.StartListener {
    /**
     * onErrorResult key
     */
    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner";
    /**
     * Result code recorded when the screen is left through onPause or changeCamera while
     * mIsCanceled is still true.
     */
    public static final int CANCEL_INITIATIVE = 0x101;
    public static final String RESULT_FACE_RECT = "result_face_rect";
    public static final String RESULT_INFO = "result_info";
    /**
     * Root folder for the license, the models and the liveness outputs, built from the external
     * storage path when the class is loaded.
     */
    public static final String FILES_PATH = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
    public static final String LICENSE_FILE_NAME = "SenseID_Liveness.lic";
    /**
     * Each model name is used both as the asset name and as the target file name under FILES_PATH
     * when onCreate copies the assets.
     */
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";
    protected static final String ANTI_SPOOFING_MODEL_FILE_NAME = "M_Liveness_Antispoofing.model";
    /**
     * Deleted in onCreate before a new liveness run, so a file left from an earlier run is not
     * picked up.
     */
    public static final String FILE_IMAGE = FILES_PATH + "silent_liveness/silent_liveness_image.jpg";
    protected static final String FILE_POTOBUF_RESULT = FILES_PATH + "silent_liveness/silentLivenessResult";
    protected SenseCamera mSenseCamera;
    protected ProgressBar mLoadingView = null;
    protected TextView mTipsView = null;
    protected SenseCameraPreview mCameraPreviewView = null;
    /**
     * True while the camera has been started and frames may be fed in; cleared in onPause and at
     * the start of changeCamera.
     */
    protected boolean mStartInputData = false;
    /**
     * Starts true, so leaving the screen records CANCEL_INITIATIVE. onPause and changeCamera set
     * it to false after posting that result, so it is posted only once. changeCamera sets it back
     * to true after restarting.
     */
    protected boolean mIsCanceled = true;
    /**
     * Preview bounds in view pixels, filled by the runnable posted in onCreate; it stays at
     * 0,0,0,0 until that runnable has run.
     */
    protected RectF mRectF = new RectF();
    /**
     * 用于判断是否在用无刘动作
     */
    public boolean isNeedLivess = false;
    /**
     * 用于判断是否在用人脸检测模型
     */
    public boolean isNeedFaceCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, and then the file setup here and the SDK
        // release in onDestroy are both skipped.
        isNeedLivess = intent.getBooleanExtra("isNeedLivess", false);
        // On a missing permission the screen ends with result code 2 and RESULT_DEAL_ERROR_INNER
        // set to true, returning before any view or camera is set up.
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent errorIntent = new Intent();
            errorIntent.putExtra(RESULT_DEAL_ERROR_INNER, true);
            String error = getString(R.string.common_silent_no_permissions);
            showError(error);
            setResult(2, errorIntent);
            finish();
            return;
        }
        setContentView(R.layout.common_activity_liveness_silent);
        mTipsView = (TextView) findViewById(R.id.linkface_txt_note);
        mTipsView.setText(R.string.common_tracking_missed);
        mLoadingView = (ProgressBar) findViewById(R.id.pb_loading);
        mTipsView.setText(R.string.common_tracking_missed);
        mCameraPreviewView = (SenseCameraPreview) findViewById(R.id.camera_preview);
        // Measured sizes are zero until layout has run, so the rect is filled in a runnable posted
        // to the view rather than directly here.
        mCameraPreviewView.post(new Runnable() {
            @Override
            public void run() {
                mRectF.set(0, 0, mCameraPreviewView.getMeasuredWidth(), mCameraPreviewView.getMeasuredHeight());
            }
        });
        mCameraPreviewView.setStartListener(this);
        // Built with facing 1 and the requested preview size; changeCamera rebuilds it with the
        // same size and toggles facing between 1 and 0.
        mSenseCamera = new SenseCamera.Builder(this).setFacing(1)
                .setRequestedPreviewSize(1290, 720).build();
        if (isNeedLivess) {
            // FILES_PATH is created first so the asset copies below have a directory to write
            // into.
            File silentDirectory = new File(FILES_PATH);
            if (!silentDirectory.exists()) {
                silentDirectory.mkdirs();
            }
            // Result and image files from an earlier run are removed before a new run starts.
            File resultFile = new File(FILE_POTOBUF_RESULT);
            if (resultFile.exists()) {
                resultFile.delete();
            }
            File imageFile = new File(FILE_IMAGE);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // Copies the license and the four model files from the app assets into FILES_PATH,
            // keeping the same file names.
            FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME, FILES_PATH + LICENSE_FILE_NAME);
            FileUtil.copyAssetsToFile(this, DETECTION_MODEL_FILE_NAME, FILES_PATH + DETECTION_MODEL_FILE_NAME);
            FileUtil.copyAssetsToFile(this, ALIGNMENT_MODEL_FILE_NAME, FILES_PATH + ALIGNMENT_MODEL_FILE_NAME);
            FileUtil.copyAssetsToFile(this, FRAME_SELECTOR_MODEL_FILE_NAME, FILES_PATH +
                    FRAME_SELECTOR_MODEL_FILE_NAME);
            FileUtil.copyAssetsToFile(this, ANTI_SPOOFING_MODEL_FILE_NAME, FILES_PATH + ANTI_SPOOFING_MODEL_FILE_NAME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the preview can throw; any exception ends the screen with result code 3 and no
        // extras.
        try {
            mCameraPreviewView.start(mSenseCamera);
            mSenseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception e) {
            setResult(3);
            finish();
        }
        mStartInputData = true;
        isNeedFaceCheck = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frame input is lowered first, before the loading view is hidden and the camera is
        // stopped and released.
        mStartInputData = false;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        mCameraPreviewView.stop();
        mCameraPreviewView.release();
        // Posts the cancel result only on the first pass while the flag is still armed.
        if (mIsCanceled) {
            mIsCanceled = false;
            setResult(CANCEL_INITIATIVE);
        }
        isNeedFaceCheck = false;
    }

    abstract void reBegin(ResultCode resultCode);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is released only when liveness was requested, matching the setup in onCreate.
        if (isNeedLivess) {
            SilentLivenessApi.release();
        }
    }

    /**
     * StartListener failure callback. It reports result 3 with RESULT_DEAL_ERROR_INNER set to
     * true, and finishes only if the activity is not already finishing.
     */
    @Override
    public void onFail() {
        Intent errorIntent = new Intent();
        errorIntent.putExtra(RESULT_DEAL_ERROR_INNER, true);
        setResult(3, errorIntent);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected boolean checkPermission(String... permissions) {
        // A null or empty permission list counts as granted.
        if (permissions == null || permissions.length < 1) {
            return true;
        }

        // The device's SDK level is compared; below 23 there are no runtime permissions, so
        // install-time grants are taken as enough.
        int targetSdkVersion = Build.VERSION.SDK_INT;
        if (targetSdkVersion < 23) {
            return true;
        }

        // Returns false on the first permission that is not granted. For example, CAMERA granted
        // but WRITE_EXTERNAL_STORAGE denied gives false.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Can be called from any thread because the toast is posted to the UI thread; null or empty
     * messages show nothing.
     */
    protected void showError(String s) {
        final String sFinal = s;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sFinal)) {
                    showToastMsgShort(sFinal);
                }
            }
        });
    }

    /**
     * Returns null for any code not listed here, including success codes, so callers must handle a
     * null hint.
     */
    protected String getErrorNotice(ResultCode resultCode) {
        String hint = null;
        switch (resultCode) {
            case STID_E_CALL_API_IN_WRONG_STATE:
                hint = getResources().getString(R.string.common_silent_error_wrong_state);
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                hint = getResources().getString(R.string.common_silent_error_capability_not_support);
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                hint = getResources().getString(R.string.common_silent_error_platform_not_support);
                break;
            case STID_E_LICENSE_INVALID:
                hint = getResources().getString(R.string.common_silent_error_check_license_fail);
                break;
            case STID_E_MODEL_INVALID:
                hint = getResources().getString(R.string.common_silent_error_check_model_fail);
                break;
            case STID_E_MODEL_EXPIRE:
                hint = getResources().getString(R.string.common_silent_error_model_expire);
                break;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_license_file_not_found);
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                hint = getResources().getString(R.string.common_silent_error_license_package_name_mismatch);
                break;
            case STID_E_LICENSE_EXPIRE:
                hint = getResources().getString(R.string.common_silent_error_license_expire);
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_model_file_not_found);
                break;
            case STID_E_API_KEY_INVALID:
                hint = getResources().getString(R.string.common_silent_error_api_key_secret);
                break;
            case STID_E_TIMEOUT:
                hint = getResources().getString(R.string.common_silent_error_error_time_out);
                break;
            case STID_E_SERVER_ACCESS:
                hint = getResources().getString(R.string.common_silent_error_error_server);
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                hint = getResources().getString(R.string.common_silent_error_check_config_fail);
                break;
            case STID_E_NOFACE_DETECTED:
                hint = getResources().getString(R.string.common_silent_error_action_over);
                break;
            // Both of these codes share one detection-failure message.
            case STID_E_HACK:
            case STID_E_DETECT_FAIL:
                hint = getResources().getString(R.string.common_silent_error_interactive_detection_fail);
                break;
            case STID_E_SERVER_TIMEOUT:
                hint = getResources().getString(R.string.common_silent_error_server_timeout);
                break;
            case STID_E_FACE_COVERED:
                hint = getResources().getString(R.string.common_silent_error_face_covered);
                break;
            case STID_E_INVALID_ARGUMENTS:
                hint = getResources().getString(R.string.common_silent_error_invalid_arguments);
                break;
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_detection_model_not_found);
                break;
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_alignment_model_not_found);
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_frame_select_model_not_found);
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                hint = getResources().getString(R.string.common_silent_error_anti_spoofing_model_not_found);
                break;
            default:
                break;
        }
        return hint;
    }

    /**
     * Switches the camera without leaving the activity. It runs the same teardown as onPause,
     * including the one-time cancel result, then builds a camera with the other facing and the
     * same preview size. It restarts the preview and frame callback, restarts the SDK when
     * liveness is on, and shows the preview and a cleared tips view again.
     */
    public void changeCamera() {
        isNeedFaceCheck = false;
        mStartInputData = false;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        mCameraPreviewView.stop();
        mCameraPreviewView.release();
        if (mIsCanceled) {
            mIsCanceled = false;
            setResult(CANCEL_INITIATIVE);
        }
        SenseCamera senseCamera;
        // Facing 1 becomes 0; any other facing value becomes 1.
        if (mSenseCamera.getCameraFacing() == 1) {
            //切换为后置摄像头
            senseCamera = new SenseCamera.Builder(this).setFacing(0)
                    .setRequestedPreviewSize(1290, 720).build();
        } else {
            //切换为前置摄像头
            senseCamera = new SenseCamera.Builder(this).setFacing(1)
                    .setRequestedPreviewSize(1290, 720).build();
        }
        mSenseCamera = senseCamera;
        try {
            mCameraPreviewView.start(senseCamera);
            mSenseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception e) {
            // A start failure here ends the screen the same way as in onResume, with result code
            // 3.
            setResult(3);
            finish();
        }
        mStartInputData = true;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        // The SDK is stopped and then started again so detection restarts on the new camera's
        // frames.
        if (isNeedLivess) {
            SilentLivenessApi.stop();
        }
        mStartInputData = true;
        // Re-armed so that a later pause again records CANCEL_INITIATIVE.
        mIsCanceled = true;
        if (isNeedLivess) {
            SilentLivenessApi.start();
        }
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText(null);
        // Face checking is turned back on last, after the camera and SDK have been restarted.
        isNeedFaceCheck = true;
    }
}
