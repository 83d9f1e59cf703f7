/*
 * Wraps Glide for loading URLs and resources into views and does local bitmap work by hand. It
 * decodes files sampled toward screen size, shrinks JPEG output by stepping quality down until it
 * fits UPLOAD_IMAGE_SIZE, scales bitmaps, saves them under the image folder and renders views to
 * bitmaps. The network helpers read a whole HTTP response into memory through readBytes, then
 * write it to a file or wrap it as a Base64 data URI. Save and download failures are printed and
 * come back as null.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.miretor.gomeet.global.CodeContants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载（Glide）、压缩与保存
 */
public class ImageUtils
{
	/** 上传图片压缩到的大小(KB) */
	public static final int UPLOAD_IMAGE_SIZE = 500;

	public static void setViewImage(Context context, String url, ImageView imageView)
	{
		Glide.with(context).load(url).into(imageView);
	}

	public static void setViewImage(Context context, int resId, ImageView imageView)
	{
		Glide.with(context).load(resId).into(imageView);
	}

	/**
	 * 加载中和加载失败时显示 defaultResId
	 */
	public static void setViewImage(Context context, String url, ImageView imageView, int defaultResId)
	{
		Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultResId).error(defaultResId)).into(imageView);
	}

	public static void setViewCircleImage(Context context, String url, ImageView imageView)
	{
		Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
	}

	public static void setViewImageByNoCaches(Context context, String path, ImageView imageView)
	{
		// Skipping both Glide caches makes a file rewritten under the same path show its new
		// content.
		Glide.with(context).load(path).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
	}

	public static void setViewGlideTransformImage(Context context, String url, ImageView imageView, BitmapTransformation transformation)
	{
		Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(imageView);
	}

	/**
	 * 本地图片显示到控件上，按屏幕大小采样
	 */
	public static void setPicIntoView(String path, ImageView imageView)
	{
		Bitmap bitmap = getScreenImageBitmap(imageView.getContext(), path);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 读取本地图片，宽高超过屏幕时按比例采样
	 */
	public static Bitmap getScreenImageBitmap(Context context, String path)
	{
		if (path == null || !new File(path).exists())
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int inSampleSize = 1;
		// Doubles the sample size only while the halved image still covers the screen in both
		// directions. On a 1080x1920 screen a 4320x7680 image goes 1, 2, 4 and stops, because
		// 540x960 would be too small. A 4000x3000 image stays at 1, because its halved height of
		// 1500 is under 1920.
		while (options.outWidth / (inSampleSize * 2) >= dm.widthPixels && options.outHeight / (inSampleSize * 2) >= dm.heightPixels)
		{
			inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 本地图片压缩到 UPLOAD_IMAGE_SIZE 以内的 JPEG 字节
	 */
	public static byte[] getImageBytes(Context context, String path)
	{
		Bitmap bitmap = getScreenImageBitmap(context, path);
		if (bitmap == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality drops by 10 from 100 while the output is over UPLOAD_IMAGE_SIZE KB. Integer
		// division means only 501 KB or more triggers another pass. Quality stops at 10, so at
		// most ten encodings run and the result can still be over the limit.
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > UPLOAD_IMAGE_SIZE && quality > 10)
		{
			// reset clears the previous attempt so the next compress does not append to it.
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}

	public static byte[] getVideoBytes(String path)
	{
		try
		{
			// A missing file throws FileNotFoundException, an IOException, so it also gives null.
			return WebHelperUtils.getBytes(new FileInputStream(path));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight)
	{
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own: 200x100 to 100x100 uses 0.5 horizontally and 1.0
		// vertically.
		matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap getScaleBitmap(Bitmap bitmap, int newWidth, int newHeight)
	{
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	public static String saveBitmapToFile(Bitmap bitmap)
	{
		return saveBitmapToFile(bitmap, 100);
	}

	/**
	 * 保存为图片缓存目录下的新 JPEG 文件，返回路径
	 */
	public static String saveBitmapToFile(Bitmap bitmap, int quality)
	{
		// The name carries the current time in milliseconds, and getNewFilePath makes the folder
		// first.
		String path = SDCardUtils.getNewFilePath(CodeContants.IMAGE_PATH_DIR, "image", "jpg");
		try
		{
			FileOutputStream fos = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			fos.flush();
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return path;
	}

	/**
	 * 压缩到 UPLOAD_IMAGE_SIZE 以内后写入文件
	 */
	public static void compressBmpToFile(Bitmap bitmap, File file)
	{
		// Uses the same quality loop as getImageBytes without screen sampling, so the bitmap keeps
		// its pixel size. Write errors are only printed, and the caller cannot tell whether the
		// file was written.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > UPLOAD_IMAGE_SIZE && quality > 10)
		{
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static Bitmap convertViewToBitmap(View view, int width, int height)
	{
		// The view draws at its current layout onto a bitmap of the given size, and anything
		// beyond width by height is cut off.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 读出连接的全部字节，流和连接都会关闭
	 */
	private static byte[] readBytes(HttpURLConnection conn) throws IOException
	{
		// The nested finally blocks close the stream and then disconnect even when reading throws,
		// and the exception still reaches the caller.
		try
		{
			InputStream is = conn.getInputStream();
			try
			{
				return WebHelperUtils.getBytes(is);
			}
			finally
			{
				is.close();
			}
		}
		finally
		{
			conn.disconnect();
		}
	}

	/**
	 * 下载网络图片到 filePath
	 */
	public static void downloadImage(String url, String filePath) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(30 * 1000);
		// The whole body is read before the file is opened, so a failed download neither creates
		// nor overwrites the file.
		byte[] bytes = readBytes(conn);
		FileOutputStream fos = new FileOutputStream(filePath);
		try
		{
			fos.write(bytes);
		}
		finally
		{
			fos.close();
		}
	}

	/**
	 * 网络图片转为 data:image 的 Base64 地址（Glide 可直接加载），失败返回 null
	 */
	public static String netSourceToBase64(String url, String requestMethod)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(requestMethod);
			conn.setConnectTimeout(30 * 1000);
			byte[] bytes = readBytes(conn);
			// NO_WRAP keeps the Base64 on one line. The prefix always says JPEG, whatever format
			// the server sent.
			return "data:image/jpeg;base64," + android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
