/*
 * Builds GradientDrawable backgrounds with rounded corners: a solid fill, a fill with a border, a
 * top-to-bottom gradient, or per-corner radii.
 */
package com.miretor.gomeet.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角背景
 */
public class DrawCorner
{
	/**
	 * 白色、圆角20
	 */
	public static GradientDrawable drawCorner()
	{
		return drawCorner(20, Color.WHITE);
	}

	/**
	 * radius is in pixels, as GradientDrawable takes it.
	 */
	public static GradientDrawable drawCorner(int radius, int color)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	/**
	 * 带边框
	 */
	public static GradientDrawable drawCorner(int radius, int color, int strokeWidth, int strokeColor)
	{
		// Reuses the solid-fill version and adds a stroke that is strokeWidth pixels wide.
		GradientDrawable drawable = drawCorner(radius, color);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}

	/**
	 * 渐变色（从上到下）
	 */
	public static GradientDrawable drawCorner(int radius, int[] colors)
	{
		// The colors are spread evenly from top to bottom, so two colors fade from the first into
		// the second.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	/**
	 * radii：左上、右上、右下、左下各两个值
	 */
	public static GradientDrawable drawCorner(float[] radii, int color)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(radii);
		drawable.setColor(color);
		return drawable;
	}
}
