/*
 * Hashes a string's UTF-8 bytes with MessageDigest MD5 and hex-encodes the 16-byte digest. It
 * returns an empty string if MD5 or UTF-8 is unavailable.
 */
package com.miretor.gomeet.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
	/**
	 * MD5 of the UTF-8 bytes, as 32 lower-case hex digits
	 */
	public static String getMD5Str(String str)
	{
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			byte[] byteArray = messageDigest.digest(str.getBytes("UTF-8"));
			StringBuffer md5StrBuff = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++)
			{
				// Integer.toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to
				// "0a" to keep two digits per byte.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				{
					md5StrBuff.append("0");
				}
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
			return md5StrBuff.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
