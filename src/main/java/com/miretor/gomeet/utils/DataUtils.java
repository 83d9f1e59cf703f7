/*
 * Formats bytes as upper-case hex, two digits each; for example, {0x0A, -1} gives "0AFF".
 */
package com.miretor.gomeet.utils;

public class DataUtils
{
	/**
	 * 字节转为大写十六进制字符串，每字节两位
	 */
	public static String toHexString(byte[] data)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : data)
		{
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
