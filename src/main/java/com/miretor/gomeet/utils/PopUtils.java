/*
 * Reads screen density, pixel size and size class from the context's resources.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕尺寸与单位换算
 */
public class PopUtils
{
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28
		// px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 大屏（平板）
	 */
	public static boolean isPad(Context context)
	{
		// Masks out the size class; both large and xlarge count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
