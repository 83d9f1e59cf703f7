/*
 * Starts EZOpenSDK live playback of one device. Each entry point sets up the SDK, then on a new
 * thread checks the credentials by asking for the user name, saves the params through SpTool,
 * looks up the device by serial and picks a camera. start proceeds only when the device has
 * exactly one camera, and then opens EZRealPlayActivity. changeCamera can also match a camera
 * number on multi-camera devices and hands the result to a callback. Failures are shown as toasts
 * posted back to the UI thread.
 */
package com.miretor.gomeet.ezviz.videogo.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ez.stream.EZStreamClientManager;
import com.miretor.gomeet.MyApplication;
import com.miretor.gomeet.R;
import com.miretor.gomeet.ezviz.EZRealPlayActivity;
import com.miretor.gomeet.ezviz.videogo.bean.SdkInitParams;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class YsYunUtils {

	public static void start(final Activity act) {
		//萤石云token和appkey写成了常量

		String accessToken = "YOUR_EZVIZ_ACCESS_TOKEN";//萤石云token
		String appKey = "YOUR_EZVIZ_APP_KEY";  //萤石云appKey
		String singleDevice = "211206597";  //萤石云设备序列号

		SdkInitParams params = new SdkInitParams();
		params.appKey =  appKey;
		params.accessToken = accessToken;


		final SdkInitParams finalParams = params;
		SdkInitTool.initSdk(act.getApplication(),finalParams);

		// The credential check and the device lookup run here, off the calling thread; any error
		// toast goes through toast(), which posts it to the UI thread.
		new Thread(new Runnable() {
			public void run() {
				//判断accesstoken是否出错，或过期
				if (checkAppKeyAndAccessToken(act)) {
					//初始化成功，存入本地
					SdkInitParams paramsNew = new SdkInitParams();
					paramsNew.appKey = "YOUR_EZVIZ_APP_KEY";
					paramsNew.accessToken = "YOUR_EZVIZ_ACCESS_TOKEN";

					// Saved under SDK_INIT_PARAMS as the params' string form.
					SpTool.storeValue(ValueKeys.SDK_INIT_PARAMS, paramsNew.toString());
					//播放基本直播播放流程：查询条件：deviceSerial、cameraId...
					String deviceSerial = singleDevice;  //萤石云设备序列号
					if (!TextUtils.isEmpty(deviceSerial)) {

						EZDeviceInfo deviceInfo = null;
						try {
							//获取单个设备信息
							deviceInfo = MyApplication.getOpenSDK().getDeviceInfo(deviceSerial);
						} catch (BaseException e) {
							e.printStackTrace();
							// Error code 400031 shows tip_of_bad_net, and any other code shows the
							// exception message; deviceInfo stays null, so the run ends at the
							// null check below.
							toast(act, e.getErrorCode() == 400031 ? act.getApplicationContext().getString(R.string.tip_of_bad_net) : e.getMessage());
						}
						final EZDeviceInfo finalDeviceInfo = deviceInfo;
						act.runOnUiThread(new Runnable() {
							public void run() {
							}
						});

						// A failed lookup ends here, after the exception above was shown to the
						// user.
						if (finalDeviceInfo == null) {
							return;
						}
						// A device with no cameras, or with an empty or null camera list, ends the
						// run silently, with no toast.
						if (finalDeviceInfo.getCameraNum() <= 0 || finalDeviceInfo.getCameraInfoList() == null || finalDeviceInfo.getCameraInfoList().size() <= 0) {
							return;
						}
						EZCameraInfo cameraInfo_ = null;
						// Only a single-camera device is handled here; a device with two cameras
						// leaves cameraInfo_ null and returns.
						if (finalDeviceInfo.getCameraNum() == 1 && finalDeviceInfo.getCameraInfoList() != null && finalDeviceInfo.getCameraInfoList().size() == 1) {
							cameraInfo_ = EZUtils.getCameraInfoFromDevice(finalDeviceInfo, 0);
						}
						if (cameraInfo_ == null) {
							return;
						}
						//进入播放页面
						EZStreamClientManager.create(act.getApplication().getApplicationContext()).clearTokens();//清空播放token
						Intent intent = new Intent(act, EZRealPlayActivity.class);
						intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo_);
						intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", finalDeviceInfo);
						// The result comes back to act's onActivityResult with request code 101.
						act.startActivityForResult(intent,101);
					}
				}
			}
		}).start();
	}

	/**
	 *切换摄像头
	 * @param act
	 * @param accessToken
	 * @param appKey
	 * @param singleDeviceSerial
	 * @param number
	 */
	public static void changeCamera(final Activity act, final String accessToken, final String appKey, final String singleDeviceSerial, final int number,final EZRealPlayActivity.DoSussessLoading mDoSussessLoading) {

		// The app key and the token must both be non-empty. Otherwise login_expire is toasted
		// directly, so this path expects the caller to be on the UI thread.
		if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accessToken)) {
			EZOpenSDK.initLib(act.getApplication(), appKey);//初始化萤石云
			EZOpenSDK.getInstance().setAccessToken(accessToken);//设置token
		}else{
			Toast.makeText(act.getApplicationContext(),act.getApplicationContext().getString(R.string.login_expire),Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				//判断accesstoken是否出错，或过期
				if (checkAppKeyAndAccessToken(act)) {
					System.out.println("登录成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
					SdkInitParams paramsNew = new SdkInitParams();
					paramsNew.appKey =  appKey;
					paramsNew.accessToken = accessToken;
					SpTool.storeValue(ValueKeys.SDK_INIT_PARAMS, paramsNew.toString());//存到本地变量
					// Runs initLib again with the same key, and also reapplies the debug and P2P
					// settings and the token.
					SdkInitTool.initSdk(act.getApplication(), paramsNew);

					//播放基本直播播放流程：查询条件：deviceSerial、cameraId...
					String deviceSerial = singleDeviceSerial;
					if (!TextUtils.isEmpty(deviceSerial)) {

						EZDeviceInfo deviceInfo = null;
						try {
							//获取萤石云摄像头信息deviceInfo
							deviceInfo = MyApplication.getOpenSDK().getDeviceInfo(deviceSerial);
						} catch (BaseException e) {
							e.printStackTrace();
							toast(act, e.getErrorCode() == 400031 ? act.getApplicationContext().getString(R.string.tip_of_bad_net) : e.getMessage());
						}
						if (deviceInfo == null) {
							return;
						}
						if (deviceInfo.getCameraNum() <= 0 || deviceInfo.getCameraInfoList() == null || deviceInfo.getCameraInfoList().size() <= 0) {
							return;
						}
						EZCameraInfo cameraInfo = null;
						if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1) {
							cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
						} else {
							//某些摄像头可能会有多个镜头和看点。
							List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
							// The first camera whose getCameraNo equals number wins. For example,
							// number 2 with cameras numbered 1 and 2 picks the second; if none
							// match, cameraInfo stays null and the run returns.
							for (EZCameraInfo cameraInfoN : cameraInfoList) {
								if (number == cameraInfoN.getCameraNo()) {
									cameraInfo = cameraInfoN;
									break;
								}
							}
						}
						if (cameraInfo == null) {
							return;
						}
						//进入播放页面
						EZStreamClientManager.create(act.getApplication().getApplicationContext()).clearTokens();//清空播放token
						// The callback is optional and runs on this worker thread, not on the UI
						// thread.
						if(mDoSussessLoading!=null){
							//更新本地UI
							mDoSussessLoading.doNext(cameraInfo,deviceInfo);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * 检查Token和AppKey验证是否通过, 如果Token和AppKey过期返回false
	 */
	private static boolean checkAppKeyAndAccessToken(Activity activity) {
		try {
			// The user name is only a probe: any BaseException counts as bad credentials. This
			// method is called only from the worker threads in start and changeCamera.
			EzvizAPI.getInstance().getUserName();
		} catch (BaseException e) {
			e.printStackTrace();
			String msg;
			// 400031 maps to the bad-network tip; every other error code is reported as an expired
			// login.
			if (e.getErrorCode() == 400031) {
				msg = activity.getApplicationContext().getString(R.string.tip_of_bad_net);
			} else {
				msg = activity.getApplicationContext().getString(R.string.login_expire);
			}
			toast(activity,msg);
			return false;
		}
		return true;
	}
	/**
	 * Posts through runOnUiThread, so background threads can call it; the toast uses the
	 * application context.
	 */
	protected static void toast(final Activity act, final String msg) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act.getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
			}
		});
	}
}
