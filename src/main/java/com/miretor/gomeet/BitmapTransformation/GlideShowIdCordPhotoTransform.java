/*
 * Glide bitmap transformation that paints a translucent light-grey layer over the whole loaded
 * image and then draws a fixed black text label centred on it. transform ignores the requested
 * output size and hands the source bitmap to createNewBitmap. createNewBitmap draws straight onto
 * that bitmap and returns the same instance without taking a new bitmap from the pool. The label's
 * text size comes from a dimension resource read through the Context kept at construction.
 */
package com.miretor.gomeet.BitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.miretor.gomeet.R;

import java.security.MessageDigest;

public class GlideShowIdCordPhotoTransform extends BitmapTransformation {

	/**
	 * Used only to resolve the label's text-size dimension resource.
	 */
	private Context context;

	public  GlideShowIdCordPhotoTransform (Context context) {
		this.context = context;
	}
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return createNewBitmap(pool, toTransform);
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
	}

	private Bitmap createNewBitmap(BitmapPool pool, Bitmap toTransform) {
		if (toTransform == null) {
			return null;
		}
		int w = toTransform.getWidth();
		int h  = toTransform.getHeight();
		// The Canvas wraps the source bitmap itself, so the input must be mutable and is changed
		// in place.
		Canvas canvas = new Canvas(toTransform);
		Paint paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#dddddd"));
		// setAlpha must follow setColor, because setColor also sets alpha from the opaque colour;
		// 200 of 255 keeps the image faintly visible.
		paint.setAlpha(200);
		canvas.drawRect(new Rect(0,0,w,h), paint);
		Rect bounds = new Rect(0, 0, w, h);
		Paint tp = new Paint();
		tp.setAntiAlias(true);
		tp.setDither(true);
		tp.setColor(Color.BLACK);
		tp.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_18));
		tp.setStyle(Paint.Style.FILL);
		tp.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = tp.getFontMetrics();
		float top = fm.top;
		float bottom = fm.bottom;
		// Centres the text vertically: for h=200 (centerY=100), top=-40 and bottom=10 give
		// baseline 100+20-5=115, and the glyph middle at 115+(-40+10)/2 lands back on 100.
		float baseline = bounds.centerY() - top / 2 - bottom / 2;
		// With Align.CENTER, the x coordinate is the horizontal centre of the text, not its left
		// edge.
		canvas.drawText("身份证已上传", bounds.centerX(),(int)baseline, tp);
		return toTransform;
	}

	@SuppressWarnings("unused")
	private Bitmap getBitmapAdd() {
		Paint p = new Paint();
		p.setAntiAlias(true);// 设置画笔的锯齿效果
		p.setDither(true);
		p.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.distance_03));
		p.setColor(Color.BLACK);
		Bitmap b = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		// 画四条边
		c.drawLine(20, 20, 460, 20, p);// 顶
		c.drawLine(20, 280, 460, 280, p);// 底
		c.drawLine(20, 20, 20, 280, p);// 左
		c.drawLine(460, 20, 460, 280, p);// 右
		// 画十字
		c.drawLine(20, 150, 210, 150, p);// 左
		c.drawLine(270, 150, 460, 150, p);// 右

		c.drawLine(240, 20, 240, 130, p);// 顶
		c.drawLine(240, 170, 240, 280, p);// 底
		Rect bounds = new Rect(0,0,480,300);
		Paint tp = new Paint();
		tp.setAntiAlias(true);
		tp.setDither(true);
		tp.setColor(Color.BLUE);
		tp.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_6));
		tp.setStyle(Paint.Style.FILL);
		tp.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = tp.getFontMetrics();
		float top = fm.top;
		float bottom = fm.bottom;
		float baseline = bounds.centerY() - top / 2 - bottom / 2;
		c.drawText("添加", bounds.centerX(), (int) baseline, tp);
		return b;
	}
}
