/*
 * Runs a full-screen camera screen that previews on a SurfaceView, takes one photo, saves it on a
 * background task and returns the saved file path to the caller as an activity result. At startup
 * it reads intent extras to relabel or hide the cancel button, loads per-model angle settings from
 * the stored user JSON into a shared global, and sets up the camera manager singleton. The camera
 * opens when the surface is created. The shutter calls takePhoto, whose callback hides the
 * controls and passes the bytes to saveData. photoPath and isPhotoTakingState are written on the
 * background thread and read on the UI thread.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.baseCamera.CameraManager;
import com.miretor.gomeet.baseCamera.CameraUtils;
import com.miretor.gomeet.baseCamera.FileUtils;
import com.miretor.gomeet.domain.CamerangleAInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ConfigureContants;
import com.miretor.gomeet.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraForAddWorker extends BaseActivity implements SurfaceHolder.Callback {
    public final static String PHOTO_PATH_KEY = "photo_path_key";
    public final static int PHOTO_REQUEST_CODE = 0x1145;// 请求拍照的requestCode
    /**
     * The OK result carries the saved path under PHOTO_PATH_KEY, while the cancel result carries
     * an empty intent.
     */
    public final static int PHOTO_RESULT_OK_CODE = 0x1146;// 请求拍照正常返回的resultCode
    public final static int PHOTO_RESULT_CANCLE_CODE = 0x1147;// 请求拍照取消拍照返回的resultCode

    private TextView tv_facing, tv_flash, tv_cancle;
    private TextView tv_confirm, tv_again;
    private SurfaceHolder surfaceHolder;
    private SurfaceView mTextureView;
    private CameraManager cameraManager;
    private ImageView iv_takePhoto;

    /**
     * Only assigned at its declaration, so setCameraType always receives 0 here.
     */
    private boolean isSupportRecord = false;// 是否支持录像
    /**
     * Becomes true only after a successful save, and it is the only condition that lets the retake
     * button act.
     */
    private boolean isPhotoTakingState;// 当前是否在拍照状态
    private Context mContext;
    private String photoPath;
    /**
     * Holds at most one save task at a time; it is cancelled in onPause and before each new save.
     */
    private AsyncTask<Void, Void, Boolean> asyTakePhoto;

    private boolean titleBack = false;// 为true时取消按钮显示为“返回”
    //标记中转进入相机拍照, 此时隐藏取消按钮
    public boolean isZhongZhuang = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        setContentView(R.layout.act_camera_foraddworker);
        // Must run before initDatas, which sets visibility and text on the views found here.
        initView();
        initDatas();

    }

    private void initView() {
        mTextureView = (SurfaceView) findViewById(R.id.mTextureView);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_flash = (TextView) findViewById(R.id.tv_flash);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_facing = (TextView) findViewById(R.id.tv_facing);
        iv_takePhoto = (ImageView) findViewById(R.id.iv_takePhoto);
        surfaceHolder = mTextureView.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.iv_takePhoto).setVisibility(View.VISIBLE);

        titleBack = getIntent().getBooleanExtra("titleBack", false);
        isZhongZhuang = getIntent().getBooleanExtra("isZhongZhuang", false);
        // The "isTem" extra relabels the cancel button the same way titleBack does.
        if (titleBack || getIntent().getBooleanExtra("isTem", false)) {
            tv_cancle.setText("返回");
        }
        // With this hidden and the back key consumed in onKeyDown, the screen can only be left
        // through a saved photo.
        if (isZhongZhuang) {
            tv_cancle.setVisibility(View.INVISIBLE);
            tv_cancle.setClickable(false);
        }
    }

    private void initDatas() {
        // Cleared first so an entry from an earlier screen does not survive when the model does
        // not match or the JSON fails to parse.
        ConfigureContants.camerangleAInfo = null;
        String cameraInfoJson = User.getInstance().getCameraInfoJson();
        if (!TextUtils.isEmpty(cameraInfoJson)) {
            try {
                JSONObject jsonObject = new JSONObject(cameraInfoJson);
                String modelNumbers = JsonUtils.getJsonValue(jsonObject, "modelNumbers", null);
                // A prefix match is enough: modelNumbers "AB" matches a device model "AB-100". An
                // exact match is a case of the prefix test.
                if (!TextUtils.isEmpty(modelNumbers) && ((android.os.Build.MODEL.startsWith(modelNumbers)) || android.os.Build.MODEL.equals(modelNumbers))) {
                    // getInt throws JSONException if any of the four keys is missing, which leaves
                    // the global null.
                    ConfigureContants.camerangleAInfo = new CamerangleAInfo(modelNumbers, jsonObject.getInt("frontPhotoAngle"), jsonObject.getInt("frontPreviewAngle"), jsonObject.getInt("backPhotoAngel"), jsonObject.getInt("backPreviewAngel"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cameraManager = CameraManager.getInstance(getApplication());
        // Because isSupportRecord is false, the value is 0.
        cameraManager.setCameraType(isSupportRecord ? 1 : 0);// 设置拍照或录像模式
        tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
        setCameraFlashState();


        // Only the last of these three flash visibility assignments takes effect, so the final
        // state depends on flash support.
        tv_flash.setVisibility(CameraUtils.getCameraFacing(this, 0) == 0 ? View.VISIBLE : View.GONE);
        tv_facing.setVisibility(cameraManager.isSupportFrontCamera() ? View.VISIBLE : View.GONE);
        tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Cancels an unfinished save so its result does not arrive after the screen is paused,
        // then releases the camera. surfaceCreated opens it again when the surface is recreated.
        if (asyTakePhoto != null && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
            asyTakePhoto.cancel(true);
            asyTakePhoto = null;
        }
        cameraManager.closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Resets the stored facing to 0 and the flash to auto, so the next use of the shared
        // manager starts from those settings.
        CameraUtils.setCameraFacing(this, 0);
        cameraManager.changeCameraFlashAuto();
        super.onDestroy();
    }

    private void setCameraFlashState() {
        // Flash codes are 1 for on, 2 for off and 0 for auto. On and auto show the button as
        // selected. Any other value leaves the label unchanged.
        switch (cameraManager.getCameraFlash()) {
            case 1:
                tv_flash.setSelected(true);
                tv_flash.setText("开启");
                break;
            case 2:
                tv_flash.setSelected(false);
                tv_flash.setText("关闭");
                break;
            case 0:
                // 自动
                tv_flash.setSelected(true);
                tv_flash.setText("自动");
                break;
        }
    }

    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_takePhoto: // 拍照
                // The shutter is hidden at once so a second press cannot start another capture
                // before the picture callback runs.
                findViewById(R.id.iv_takePhoto).setVisibility(View.GONE);
                cameraManager.takePhoto(callback);
                break;
            case R.id.tv_flash: // 闪光灯
                // The manager receives the holder and the current view size, and the label is then
                // refreshed from the new flash state.
                cameraManager.changeCameraFlash(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
                setCameraFlashState();
                break;
            case R.id.tv_facing: // 前后摄像头
                cameraManager.changeCameraFacing(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
                // The flash button is shown only while the camera reports facing 0.
                tv_flash.setVisibility(cameraManager.getCameraFacing() == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_confirm: // 确定
                // An empty path means no photo was saved, so a toast is shown instead of a result.
                if (!TextUtils.isEmpty(photoPath)) {
                    Intent intent = new Intent();
                    intent.putExtra(PHOTO_PATH_KEY, photoPath);
                    setResult(PHOTO_RESULT_OK_CODE, intent);
                    finish();
                } else {
                    showToastMsgShort("文件异常");
                }
                break;
            case R.id.tv_again: // 重新拍照
                // Acts only after a successful save. It hides confirm and retake, brings the
                // shutter back and restarts the preview.
                if (isPhotoTakingState) {
                    isPhotoTakingState = false;
                    tv_again.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);

                    setTakeButtonShow(true);
                    cameraManager.restartPreview();
                }
                break;
            case R.id.tv_cancle: // 取消
                setResult(PHOTO_RESULT_CANCLE_CODE, new Intent());
                finish();
                break;

        }
    }

    /**
     * 设置拍照按钮、相机和闪关灯按钮是否显示
     */
    private void setTakeButtonShow(boolean isShow) {
        // Even when showing, the facing and flash buttons appear only if the manager reports
        // support for them.
        if (isShow) {
            iv_takePhoto.setVisibility(View.VISIBLE);

            tv_facing.setVisibility(cameraManager.isSupportFrontCamera() ? View.VISIBLE : View.GONE);
            tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
        } else {
            iv_takePhoto.setVisibility(View.GONE);

            tv_facing.setVisibility(View.GONE);
            tv_flash.setVisibility(View.GONE);
        }
    }

    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture arg0) {
            // do nothing
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1, int arg2) {
            // do nothing
        }

        // Returning true lets the system release the SurfaceTexture after this callback.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
            // do nothing
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture arg0, int arg1, int arg2) {
            setTakeButtonShow(true);
            tv_confirm.setVisibility(View.GONE);
            tv_again.setVisibility(View.GONE);
            // Opens the camera on the texture with the size reported by the callback.
            cameraManager.openCamera(arg0, arg1, arg2);
        }
    };

    /**
     * 接收相机拍照回调并保存图片
     */
    private PictureCallback callback = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Controls stay hidden while the bytes are written, and onPostExecute restores them on
            // failure.
            setTakeButtonShow(false);
            saveData(data);
        }
    };

    public void saveData(final byte[] data) {
        // A running save is cancelled so that only the newest capture writes photoPath.
        if (asyTakePhoto != null && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
            asyTakePhoto.cancel(true);
            asyTakePhoto = null;
        }
        asyTakePhoto = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                // Null marks a cancelled save. A cancelled AsyncTask gets onCancelled rather than
                // onPostExecute.
                if (isCancelled())
                    return null;
                photoPath = FileUtils.getUploadPhotoFile(mContext);
                // The front-facing flag is passed so savePhoto can treat front-camera images
                // differently. The returned success flag is also stored as the retake gate.
                isPhotoTakingState = FileUtils.savePhoto(photoPath, data, cameraManager.isCameraFrontFacing());
                return isCancelled() ? null : isPhotoTakingState;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // On failure the shutter is shown again and the preview restarts, so the user can
                // retry.
                if (result == null || !result) {
                    setTakeButtonShow(true);
                    cameraManager.restartPreview();
                } else {
                    // Confirm and retake are made visible, but with a non-empty path the screen
                    // finishes with the OK result right away.
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_again.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(photoPath)) {
                        Intent intent = new Intent();
                        intent.putExtra(PHOTO_PATH_KEY, photoPath);
                        setResult(PHOTO_RESULT_OK_CODE, intent);
                        finish();
                    } else {
                        showToastMsgShort("文件异常");
                    }
                }
            }
        };
        asyTakePhoto.execute();
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {// 创建。
        setTakeButtonShow(true);
        tv_confirm.setVisibility(View.GONE);
        tv_again.setVisibility(View.GONE);
        // The camera opens with the SurfaceView's current width and height, so layout must already
        // have sized the view.
        cameraManager.openCamera(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from leaving without setting a result. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
