package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.miretor.gomeet.activity.slient.LivenessActivity;
import com.miretor.gomeet.activity.slient.SilentLivenessActivity;

import java.util.List;

/**
 * 动体检测intent
 */
public class LivenessIntentUtils {
	public static final int NO_PERMISSIONS = 0; // 没有照相机权限
	public static final int SENSE_PERMISSIONS = 1; // 普通照相机权限
	public static final int LOCATION_PERMISSIONS = 2; // 定位权限

	private static int self = 25;// 活体检测时候间隔时间
	private static int senseTime = 75;// 活体检测时候间隔时间

	/***
	 * 获取静默或者动体intent
	 * 
	 * @param context
	 * @param isLiveness
	 *            true--动体
	 * @param intent
	 * @param requestCode
	 *            : 跳转到新界面的请求码
	 * @param finishCaller
	 *            true---此次activity打开新的activity并且本身夹关闭掉
	 */
	public static void getNeedLivessIntent(Context context, boolean isLiveness, Intent intent, int requestCode,
			boolean finishCaller) {
		// Both branches require context to be an Activity. finish runs after the launch, so with
		// finishCaller true the caller is closed and does not receive the result for requestCode.
		if (isLiveness) {// 动体
			intent.setClass(context, LivenessActivity.class);
			((Activity) context).startActivityForResult(intent, requestCode);
			if (finishCaller) {
				((Activity) context).finish();
			}
		} else {
			intent.setClass(context, SilentLivenessActivity.class);
			((Activity) context).startActivityForResult(intent, requestCode);
			if (finishCaller) {
				((Activity) context).finish();
			}
		}
	}

	/***
	 * 是否存在Activity 返回true 存在
	 */
	public static boolean isAvaliteActivityIntent(Context context, Intent intent) {

		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		// Flags 0 means activities without the default category also count as a match.
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 重新检测
	 * 
	 * @param context
	 * @param type
	 */
	public static void reScan(Context context, int type) {
		// Types 0 and 1 restart the silent screen's detector, and type 2 rescans on the liveness
		// screen. Any other value does nothing, and so does a screen already destroyed.
		if (type == NO_PERMISSIONS || type == SENSE_PERMISSIONS) {
			if (SilentLivenessActivity.instance != null)
				SilentLivenessActivity.instance.faceDetectorInit();
		} else if (type == LOCATION_PERMISSIONS && LivenessActivity.instance != null) {
			LivenessActivity.instance.reScan();
		}
	}

}
