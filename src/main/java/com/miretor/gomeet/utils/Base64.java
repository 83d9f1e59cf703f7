/*
 * Wraps android.util.Base64: it encodes without line breaks, decodes with the default flags, and
 * turns a Base64 image string, with or without a data: URI prefix, into a Bitmap.
 */
package com.miretor.gomeet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Base64 编解码（不换行）
 */
public class Base64
{
	public static String encode(byte[] data)
	{
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String str)
	{
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	/**
	 * Base64 图片转为 Bitmap，不是 Base64 图片时返回 null
	 */
	public static Bitmap stringToBitmap(String string)
	{
		try
		{
			// For example, "data:image/png;base64,AAAA" keeps only the text after the first comma.
			if (string.startsWith("data:") && string.contains(","))
			{
				string = string.substring(string.indexOf(",") + 1);
			}
			byte[] bytes = decode(string);
			// Valid Base64 that is not an image makes decodeByteArray return null; invalid Base64
			// throws IllegalArgumentException, which is caught below.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
