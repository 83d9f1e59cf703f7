/*
 * Colours the status bar of an activity's window on Android 5.0 and later; earlier versions are
 * left unchanged.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏样式
 */
public class StyleUtils
{
	private static StyleUtils mInstance;

	public static StyleUtils getInstance()
	{
		if (mInstance == null)
			mInstance = new StyleUtils();
		return mInstance;
	}

	/**
	 * 设置状态栏颜色，浅色背景时状态栏文字用深色
	 */
	public void setStatusBarColor(Activity activity, int colorRes)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			int color = ContextCompat.getColor(activity, colorRes);
			Window window = activity.getWindow();
			// Translucent status must be cleared and system bar backgrounds enabled, or the colour
			// set below does not show.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
			// Dark icons are requested only for exactly opaque white. setSystemUiVisibility
			// replaces any other UI flags already set on the decor view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && color == Color.WHITE)
			{
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}
}
