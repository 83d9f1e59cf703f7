/*
 * Starts the system camera for a photo or a video and asks it to write the result to a given file.
 * On Android 7.0 and later it shares that file as a content URI.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.miretor.gomeet.global.ConfigureContants;

import java.io.File;

/**
 * 调用系统相机拍照、录像，保存到指定路径，结果在 onActivityResult 的 requestCode 中返回
 */
public class TackPhotoUtils
{
	public static void takePhotoStorySDCard(Activity activity, String filePath, int requestCode)
	{
		startCapture(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), filePath, requestCode);
	}

	public static void takeVideoStorySDCard(Activity activity, String filePath, int requestCode)
	{
		startCapture(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), filePath, requestCode);
	}

	private static void startCapture(Activity activity, Intent intent, String filePath, int requestCode)
	{
		File file = new File(filePath);
		// The parent folders are made in advance so the camera app has a place to write.
		if (file.getParentFile() != null && !file.getParentFile().exists())
		{
			file.getParentFile().mkdirs();
		}
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// The camera app writes the file, so it needs write as well as read permission on the
			// URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			uri = FileProvider.getUriForFile(activity, ConfigureContants.AUTHORITIES_PROVIDER, file);
		}
		else
		{
			uri = Uri.fromFile(file);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, requestCode);
	}
}
