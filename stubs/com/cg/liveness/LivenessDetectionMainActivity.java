// Plain stand-in for the liveness screen of the OliveApp SDK (com.cg.liveness): its camera and liveness
// model can't be had here, so the screen shows a plain hint and reports that the detector can't start
// (onInitializeFail); no liveness result is ever given.
package com.cg.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.oliveapp.camerasdk.CameraManager;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.OliveappFaceInfo;

public class LivenessDetectionMainActivity extends Activity {
	protected PhotoModule mPhotoModule = new PhotoModule();
	protected AnimController mAnimController;
	protected CameraManager.CameraPreviewDataCallback mVerificationController;
	protected Handler mCameraHandler = new Handler();

	/** The camera module: it has no camera here. */
	public static class PhotoModule {
		public CameraManager.CameraProxy getCameraProxy() {
			return new CameraManager.CameraProxy(null);
		}

		public void setPreviewDataCallback(CameraManager.CameraPreviewDataCallback callback, Handler handler) {
		}
	}

	/** Shows the hints. */
	public static class AnimController {
		private final TextView hint;

		AnimController(TextView hint) {
			this.hint = hint;
		}

		public void playHintTextAnimation(String text) {
			hint.setText(text);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText("活体检测");
		// the SDK screen's title view, which the app's handlers name (tv_title)
		hint.setId(getResources().getIdentifier("tv_title", "id", getPackageName()));
		setContentView(hint);
		mAnimController = new AnimController(hint);
		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				onInitializeFail(new UnsupportedOperationException("no liveness detector here"));
			}
		});
	}

	public void onInitializeSucc() {
	}

	public void onInitializeFail(Throwable t) {
	}

	public void startVerification() {
	}

	protected void initControllers() {
	}

	public void onLivenessSuccess(LivenessDetectionFrames frames, OliveappFaceInfo faceInfo) {
	}

	public void onLivenessFail(int failType, LivenessDetectionFrames frames) {
	}
}
