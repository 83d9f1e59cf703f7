/*
 * Opens an existing local file with an installed app that handles its MIME type. On Android 7.0
 * and later it shares the file through a FileProvider content URI. A missing file does nothing.
 */
package com.miretor.gomeet.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.miretor.gomeet.global.ConfigureContants;

import java.io.File;

/**
 * 用手机上的应用打开本地文件，类型由扩展名得出
 */
public class OpenFileUtils
{
	public static void openFileByPath(Context context, String path)
	{
		File file = new File(path);
		if (!file.exists())
			return;
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
		// A name without an extension gives no MIME type, so the intent falls back to any type.
		if (mimeType == null)
			mimeType = "*/*";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			uri = FileProvider.getUriForFile(context, ConfigureContants.AUTHORITIES_PROVIDER, file);
		}
		else
		{
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, mimeType);
		// NEW_TASK lets a context that is not an Activity start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
