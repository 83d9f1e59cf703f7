/*
 * Runs a liveness check through the inherited detection activity and hands a captured photo to a
 * flow-specific handler. onCreate reads from_where_activity, and initData picks the
 * ISilentLiveNessImpl for that code, builds it with this activity and 2, and calls its init.
 * Verification starts once the detector reports successful initialization. On liveness success a
 * still picture is taken, saved, decoded and saved again through ImageUtils, and the final path
 * goes to onDetectOver. reScan restarts the preview and controllers, and onDestroy releases the
 * handler and clears the static instance.
 */
package com.miretor.gomeet.activity.slient;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.Toast;

import com.cg.liveness.LivenessDetectionMainActivity;
import com.oliveapp.camerasdk.CameraManager;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;
import com.oliveapp.libcommon.utility.LogUtil;
import com.miretor.gomeet.activity.contract.ContractSendDataModel;
import com.miretor.gomeet.activity.contract.SilentLiveSignContractImpl;
import com.miretor.gomeet.activity.newwages.SilentLiveSignSettlementImpl;
import com.miretor.gomeet.activity.newwages.SilentLiveSignWagesImpl;
import com.miretor.gomeet.baseCamera.FileUtils;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.impl.silentlivenessimpl.ISilentLiveNessImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveFindWorkerImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveSignBillPhotoImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveTrainAddWorkerImpl;
import com.miretor.gomeet.impl.silentlivenessimpl.SilentLiveWorkerAttendImpl;
import com.miretor.gomeet.utils.ImageUtils;

import java.io.File;

/**
 * Using a LivenessDetectionMainActivity as a LivenessDetectDemo
 */
public class LivenessActivity extends LivenessDetectionMainActivity implements
		CameraManager.CameraPreviewDataCallback {
	public static final String TAG = LivenessActivity.class.getSimpleName();
	/**
	 * Points to the most recently created activity. onDestroy clears it only if it still refers to
	 * this one, so a newer instance is not wiped.
	 */
	public static LivenessActivity instance = null;
	private ProgressDialog mProgressDialog;
	private byte[] data;
	/**
	 * Holds -1 when the extra is missing; then no handler is created and a taken picture is not
	 * forwarded.
	 */
	private int where_from;
	private ISilentLiveNessImpl iSilentLiveNessImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		where_from = getIntent().getIntExtra("from_where_activity", -1);
		initData();
	}

	private void initData() {
		// Codes not listed leave iSilentLiveNessImpl null, and every later use checks for null
		// first.
		switch (where_from) {
			case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL:
				iSilentLiveNessImpl = new SilentLiveFindWorkerImpl(this, 2);
				break;
			case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND:
				iSilentLiveNessImpl = new SilentLiveWorkerAttendImpl(this, 2);
				break;
			case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
				iSilentLiveNessImpl = new SilentLiveTrainAddWorkerImpl(this, 2);
				break;
			case CodeContants.INTENT_SIGN_BILL:
				iSilentLiveNessImpl = new SilentLiveSignBillPhotoImpl(this, 2);
				break;
			case CodeContants.SIGN_WAGES://工资签名
				iSilentLiveNessImpl = new SilentLiveSignWagesImpl(this, 2);
				break;
			case CodeContants.SIGN_SETTLEMRNT://结算签名
				iSilentLiveNessImpl = new SilentLiveSignSettlementImpl(this, 2);
				break;
			case CodeContants.SIGN_CONTRACT://合同签名
				// Only the contract flow reads extra input, the serialized contractData, from the
				// intent.
				ContractSendDataModel contractSendDataModel = (ContractSendDataModel) getIntent().getSerializableExtra("contractData");
				iSilentLiveNessImpl = new SilentLiveSignContractImpl(this, 2, contractSendDataModel);
				break;
		}
		if (iSilentLiveNessImpl != null) {
			iSilentLiveNessImpl.init();
		}
	}


	@Override
	public void onInitializeSucc() {
		super.onInitializeSucc();
		// Verification starts as soon as the detector reports it is ready.
		super.startVerification();
	}

	@Override
	public void onInitializeFail(Throwable t) {
		// An initialization failure is logged, shown as a long toast, and ends the screen.
		super.onInitializeFail(t);
		LogUtil.e(TAG, "无法初始化活体检测...", t);
		Toast.makeText(this,"无法初始化活体检测",Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed and dropped on pause so a later pause does not touch it again.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void onLivenessSuccess(LivenessDetectionFrames livenessDetectionFrames, OliveappFaceInfo faceInfo) {
		super.onLivenessSuccess(livenessDetectionFrames, faceInfo);
		// Takes a full picture with the camera used for detection; the JPEG bytes arrive in
		// callback below.
		mPhotoModule.getCameraProxy().getCamera().takePicture(null, null, callback); // 调用照相
	}

	private Camera.PictureCallback callback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] pictureData, Camera camera) {
			// The JPEG is written to an upload path, decoded into a bitmap, and that file is
			// deleted. The bitmap is then saved again through ImageUtils, and only this second
			// path reaches the handler.
			String fileName = FileUtils.getUploadPhotoFile(LivenessActivity.this);
			FileUtils.savePhoto(fileName, pictureData, true);
			Bitmap bitmap = BitmapFactory.decodeFile(fileName);
			FileUtils.delteFiles(new File(fileName));
			String picturePath=ImageUtils.saveBitmapToFile(bitmap);
			// Every flow created in initData forwards the path; any other code drops it.
			switch (where_from){
				case CodeContants.INTENT_WORKER_SCAN_WORKERDETAIL:
				case CodeContants.INTENT_WORKER_SCAN_WORKERATTEND:
				case CodeContants.INTENT_WORKER_SCAN_TRAIN_ADD_WORKER:
				case CodeContants.INTENT_SIGN_BILL:
				case CodeContants.SIGN_CONTRACT:
				case CodeContants.SIGN_SETTLEMRNT:
				case CodeContants.SIGN_WAGES:
					if (iSilentLiveNessImpl != null) {
						iSilentLiveNessImpl.onDetectOver(picturePath);
					}
					break;
			}
		}
	};

	/**
	 * Prepares another attempt: shows the hint, restarts the preview that takePicture stopped,
	 * rebuilds the controllers and attaches the verification controller as the preview data
	 * callback again.
	 */
	public void reScan() {
		mAnimController.playHintTextAnimation("请对正屏幕");
		mPhotoModule.getCameraProxy().getCamera().startPreview();
		initControllers();
		mPhotoModule.setPreviewDataCallback(mVerificationController, mCameraHandler);
	}


	@Override
	public void onLivenessFail(int failtype, LivenessDetectionFrames livenessDetectionFrames) {
		super.onLivenessFail(failtype, livenessDetectionFrames);
	}

	@Override
	public void onPreviewFrame(byte[] bytes, CameraManager.CameraProxy cameraProxy, int i) {
		cameraProxy.getCamera();
	}

	@Override
	protected void onDestroy() {
		// The handler is told the context is going away and is dropped before super.onDestroy
		// runs.
		if (iSilentLiveNessImpl!=null){
			iSilentLiveNessImpl.contextDestroy();
			iSilentLiveNessImpl=null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void showToastMsgShort(String msg) {
		Toast.makeText(LivenessActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastMsgLong(String msg) {
		Toast.makeText(LivenessActivity.this, msg, Toast.LENGTH_LONG).show();
	}

}
