/*
 * Format checks for mobile numbers and email addresses; a null input gives false.
 */
package com.miretor.gomeet.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱格式校验
 */
public class CheckUtils
{
	/**
	 * 11位手机号：1开头，第二位3-9
	 */
	public static boolean checkMobileNumber(String mobileNumber)
	{
		if (mobileNumber == null)
			return false;
		return Pattern.matches("^1[3-9]\\d{9}$", mobileNumber);
	}

	public static boolean checkEmail(String email)
	{
		if (email == null)
			return false;
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
