/*
 * Builds file paths under the external storage root when it is mounted, or under the system
 * directory otherwise, and makes the folders they need.
 */
package com.miretor.gomeet.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡上的文件路径
 */
public class SDCardUtils
{
	public static boolean isSDCardEnable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDCardPath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * SD卡可用时为SD卡根目录，否则为系统根目录
	 */
	public static String getRootPath()
	{
		return isSDCardEnable() ? getSDCardPath() : getRootDirectoryPath();
	}

	public static String getRootDirectoryPath()
	{
		return Environment.getRootDirectory().getAbsolutePath();
	}

	/**
	 * 文件夹不存在时创建
	 */
	public static boolean isFolderExists(String path)
	{
		File file = new File(path);
		if (!file.exists())
		{
			// Returns false only when the folder is missing and mkdirs fails; an existing plain
			// file at path also returns true.
			return file.mkdirs();
		}
		return true;
	}

	public static boolean isFileExists(String path)
	{
		if (path == null || path.length() == 0)
			return false;
		return new File(path).exists();
	}

	public static boolean deleteFile(String path)
	{
		if (path == null || path.length() == 0)
			return false;
		File file = new File(path);
		// Directories are never deleted, because isFile must be true first.
		return file.isFile() && file.delete();
	}

	/**
	 * 固定文件名：根目录/dir/name.extension
	 */
	public static String getOneFilePath(String dir, String name, String extension)
	{
		String folder = getRootPath() + File.separator + dir;
		isFolderExists(folder);
		return folder + File.separator + name + "." + extension;
	}

	/**
	 * 新文件名：根目录/dir/prefix_时间.extension
	 */
	public static String getNewFilePath(String dir, String prefix, String extension)
	{
		// Example: dir pics, prefix image and extension jpg give <root>/pics/image_<millis>.jpg.
		// Calls made in the same millisecond get the same name.
		return getOneFilePath(dir, prefix + "_" + System.currentTimeMillis(), extension);
	}
}
