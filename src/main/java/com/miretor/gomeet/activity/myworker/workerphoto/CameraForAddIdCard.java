/*
 * Shows a full-screen camera preview on a SurfaceView, takes one photo of an ID card, crops it to
 * the on-screen card frame and returns the saved file path to the caller. Once the surface exists,
 * surfaceCreated opens the camera. The shutter button passes the callback to takePhoto, and
 * onPictureTaken hands the JPEG bytes to saveData. An AsyncTask there writes the file off the UI
 * thread, then crops it, overwrites it and finishes with PHOTO_RESULT_OK_CODE, or restores the
 * preview on failure. photoPath and isPhotoTakingState are written on the background thread and
 * read on the UI thread. onPause cancels a pending save and closes the camera.
 */
package com.miretor.gomeet.activity.myworker.workerphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.baseCamera.CameraManager;
import com.miretor.gomeet.baseCamera.CameraUtils;
import com.miretor.gomeet.baseCamera.FileUtils;
import com.miretor.gomeet.domain.CamerangleAInfo;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.global.ConfigureContants;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍摄身份证
 */
public class CameraForAddIdCard extends BaseActivity implements
        SurfaceHolder.Callback {
    /**
     * 进入指定的扫描界面
     */
    public final static int PHOTO_REQUEST_CODE = 0x1145;
    /**
     * Result codes sent back to the caller: OK carries the path under PHOTO_PATH_KEY, while CANCLE
     * carries an empty Intent.
     */
    public final static int PHOTO_RESULT_OK_CODE = 0x1146;
    public final static int PHOTO_RESULT_CANCLE_CODE = 0x1147;
    public final static String PHOTO_PATH_KEY = "photo_path_key";

    private Context mContext;
    private ImageView iv_takePhoto;
    private SurfaceView mTextureView;// 预览控件
    private SurfaceHolder surfaceHolder;//用于预览显示的容器
    /** 关闭 */
    private TextView tv_cancle;
    /** 闪光灯 */
    private TextView tv_flash;
    /** 确认 */
    private TextView tv_confirm;
    /** 重拍 */
    private TextView tv_again;
    /** 前后置摄像头切换 */
    private TextView tv_facing;

    /**
     * Holds the pending save task so onPause or a new capture can cancel it before starting
     * another.
     */
    private AsyncTask<Void, Void, Boolean> asyTakePhoto;

    /**
     * Always false here, so initDatas sets camera type 0, which is photo mode rather than record
     * mode.
     */
    private boolean isSupportRecord = false;
    /**
     * Set from savePhoto's result; it gates the retake button, so retake does nothing unless a
     * photo was written.
     */
    private boolean isPhotoTakingState;
    /**
     * Assigned on the background thread in doInBackground, then read in onPostExecute and by the
     * confirm button.
     */
    private String photoPath;

    private CameraManager cameraManager;

    public LinearLayout topLin;
    public LinearLayout idCardLin;

    /**
     * TextureView listener that resets the buttons and opens the camera on the texture; returning
     * true from onSurfaceTextureDestroyed lets the view release the texture itself.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            setTakeButtonShow(true);
            tv_confirm.setVisibility(View.GONE);
            tv_again.setVisibility(View.GONE);
            cameraManager.openCamera(texture, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;

        setContentView(R.layout.act_camera_foraddidcard);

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

        tv_cancle.setText("返回");
        
        topLin = (LinearLayout) findViewById(R.id.top_lin);
        idCardLin = (LinearLayout) findViewById(R.id.id_card_lin);
       
        	// This frame's on-screen position and size are reused in onPostExecute to decide which
        	// part of the photo is kept, so layout changes here change the crop.
        	idCardLin.setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.transparent),
					DensityUtil.dip2px(this, 2), getResources().getColor(R.color.text_orange_gongmeng)));
		 
    }

    private void initDatas() {
    	
    	// The global angle info is cleared first, so it stays null unless the stored JSON matches
    	// this device.
    	ConfigureContants.camerangleAInfo = null;
	    	/**找出机型对应的相机角度*/
			String json=User.getInstance().getCameraInfoJson();
			if(!TextUtils.isEmpty(json)){
				try {
					JSONObject obj=new JSONObject(json);
					String modelStr=JsonUtils.getJsonValue(obj, "modelNumbers", null);
					if(!TextUtils.isEmpty(modelStr)){
						// The match is a prefix test on Build.MODEL, so a stored model of "ABC"
						// also matches "ABC-2". If any of the four angle keys is missing, getInt
						// throws, and the info stays null after the catch.
						if(Build.MODEL.startsWith(modelStr)||Build.MODEL.equals(modelStr)){
							ConfigureContants.camerangleAInfo=new CamerangleAInfo(modelStr, obj.getInt("frontPhotoAngle"), obj.getInt("frontPreviewAngle"), obj.getInt("backPhotoAngel"), obj.getInt("backPreviewAngel"));
						 
						} 
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

        // The manager is taken from the application context, and it must exist before
        // surfaceCreated calls openCamera.
        cameraManager = CameraManager.getInstance(getApplication());
        // 1：录像模式，0：拍照模式
        cameraManager.setCameraType(isSupportRecord ? 1 : 0);

        if (cameraManager.isSupportFlashCamera()) {
            tv_flash.setVisibility(View.VISIBLE);
        } else {
            tv_flash.setVisibility(View.GONE);
        }
        setCameraFlashState();

         
            // The flash visibility is assigned three times in this method; the last assignment,
            // based on isSupportFlashCamera, is the one that takes effect.
            if (CameraUtils.getCameraFacing(this, CameraInfo.CAMERA_FACING_BACK) == CameraInfo.CAMERA_FACING_BACK) {
                tv_flash.setVisibility(View.VISIBLE);
            } else {
                tv_flash.setVisibility(View.GONE);
            }
            tv_facing.setVisibility(cameraManager.isSupportFrontCamera() ? View.VISIBLE : View.GONE);
            tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
         
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Cancelling with interruption and dropping the reference means a late onPostExecute
        // cannot run against a closed camera; the camera is closed before super.onPause.
        if (null != asyTakePhoto && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
            asyTakePhoto.cancel(true);
            asyTakePhoto = null;
        }
        cameraManager.closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Resets the saved facing to the back camera and the flash to automatic before the
        // activity goes away.
        CameraUtils.setCameraFacing(this, CameraInfo.CAMERA_FACING_BACK);
        cameraManager.changeCameraFlashAuto();
        super.onDestroy();
    }

    // 配置最新的闪光灯状态
    private void setCameraFlashState() {
        // Flash mode 0 is auto, 1 is on and 2 is off; the button looks selected for auto and on,
        // and any other value leaves the button unchanged.
        switch (cameraManager.getCameraFlash()) {
            case 0: // 自动
                tv_flash.setSelected(true);
                tv_flash.setText("自动");
                break;
            case 1: // 开启
                tv_flash.setSelected(true);
                tv_flash.setText("开启");
                break;
            case 2: // 关闭
                tv_flash.setSelected(false);
                tv_flash.setText("关闭");
                break;
            default:
                break;
        }
    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_takePhoto:
                // The shutter is hidden right away, so a second tap cannot start another capture
                // while one is pending.
                findViewById(R.id.iv_takePhoto).setVisibility(View.GONE);
                cameraManager.takePhoto(callback);
                break;
            case R.id.tv_cancle:
                setResult(PHOTO_RESULT_CANCLE_CODE, new Intent());
                finish();
                break;
            case R.id.tv_flash:
                // The flash change is given the holder and the view's current size; the label is
                // then refreshed from whatever mode the manager now reports.
                cameraManager.changeCameraFlash(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
                setCameraFlashState();
                break;
            case R.id.tv_confirm:
                // photoPath is only set after a save, so confirming before any capture shows the
                // error toast instead of returning.
                if (!TextUtils.isEmpty(photoPath)) {

                    Intent mIntent = new Intent();
                    mIntent.putExtra(PHOTO_PATH_KEY, photoPath);
                    setResult(PHOTO_RESULT_OK_CODE, mIntent);
                    finish();
                } else {
                    showToastMsgShort("文件异常");
                }
                break;
            case R.id.tv_again:
                if (isPhotoTakingState) {
                    isPhotoTakingState = false;
                    tv_again.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);

                    setTakeButtonShow(true);

                    // Retake hides confirm and retake, shows the shutter again and restarts the
                    // preview; isPhotoTakingState is cleared so a second tap does nothing.
                    cameraManager.restartPreview();
                }
                break;
            case R.id.tv_facing:
                cameraManager.changeCameraFacing(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
                // Flash is offered only while the back camera is active, for example hidden after
                // switching to the front camera.
                tv_flash.setVisibility(cameraManager.getCameraFacing() == CameraInfo.CAMERA_FACING_BACK ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * When shown, the facing and flash buttons still depend on device support; when hidden, all
     * three controls are removed together.
     */
    private void setTakeButtonShow(boolean isShow) {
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

    private Camera.PictureCallback callback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Controls stay hidden while the file is written; they come back only if saving fails.
            setTakeButtonShow(false);
            saveData(data);
        }
    };

    public void saveData(final byte[] data) {
        // Any earlier save still running is cancelled, so only the newest picture's task can set
        // photoPath.
        if (null != asyTakePhoto && !asyTakePhoto.isCancelled() && asyTakePhoto.getStatus() == AsyncTask.Status.RUNNING) {
            asyTakePhoto.cancel(true);
            asyTakePhoto = null;
        }
        asyTakePhoto = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                if (isCancelled()) {
                    return null;
                }
                // The cancel check runs before and after the write; a cancelled task returns null,
                // which onPostExecute treats as failure.
                photoPath = FileUtils.getUploadPhotoFile(mContext);

                // The front-facing flag goes to savePhoto along with the bytes, and its boolean
                // result becomes both the retake flag and the task result.
                isPhotoTakingState = FileUtils.savePhoto(photoPath, data, cameraManager.isCameraFrontFacing());

                return (isCancelled()) ? null : isPhotoTakingState;

            }

            @SuppressWarnings("deprecation")
			@Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // A null or false result skips to the else branch, which shows the shutter again
                // and restarts the preview.
                if (null != result && result) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_again.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(photoPath)){
	                    try {
	                     	    
    						Bitmap bitmap=BitmapFactory.decodeFile(photoPath);
    						
    						int bitmapWidth=bitmap.getWidth();
    						
    						// The crop maps view coordinates into bitmap pixels by scale. For
    						// example, a 3000-pixel-wide bitmap in a 1000-pixel-wide view gives a
    						// factor of 3.0, so a frame left of 100 becomes x = 300.
    						double widthProp=bitmapWidth*1.0/mTextureView.getWidth();
    						
    						int x=(int) (widthProp*idCardLin.getLeft());
    						
    						int bitmapHeight=bitmap.getHeight();
    						
    						double heightProp=bitmapHeight*1.0/mTextureView.getHeight();
    						
    						// The vertical offset comes from topLin's top, not the card frame's
    						// top. For example, a 4000-pixel-high bitmap in a 2000-pixel view
    						// scales a top of 200 to y = 400.
    						int y=(int) (heightProp*topLin.getTop());
    						
    						int width=(int) (bitmap.getWidth()*1.0/mTextureView.getWidth()*idCardLin.getWidth());
    						
    						int height=(int) (bitmap.getHeight()*1.0/mTextureView.getHeight()*idCardLin.getHeight());
    						
    						// The crop is written back to the same path at JPEG quality 100. An
    						// IOException is only logged, and the activity still returns that path
    						// below.
    						Bitmap pc=Bitmap.createBitmap(bitmap, x, y, width, height);
    					 
    					    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(photoPath));
    					    pc.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    					    stream.flush();
    					    stream.close();
    					} catch (IOException e) {
						 	e.printStackTrace();
						}
	                    
		                    // After a successful save, the activity returns the path and finishes
		                    // straight away, without waiting for the confirm button.
		                    Intent mIntent = new Intent();
		                    mIntent.putExtra(PHOTO_PATH_KEY, photoPath);
		                    setResult(PHOTO_RESULT_OK_CODE, mIntent);
		                    finish();
	                }else{
	                	showToastMsgShort("文件异常");
	                }
                } else {
                    setTakeButtonShow(true);
                    cameraManager.restartPreview();
                }
            }

        };
        asyTakePhoto.execute();
    }

 
    /**********************摄像预览 Start *********************************/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setTakeButtonShow(true);

        tv_confirm.setVisibility(View.GONE);
        tv_again.setVisibility(View.GONE);

        // The camera opens into this holder using the view's measured width and height, so the
        // view must already be laid out.
        cameraManager.openCamera(surfaceHolder, mTextureView.getWidth(), mTextureView.getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	  
    }

    /**********************相机预览 End *********************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving goes through the return button; every other key returns
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
