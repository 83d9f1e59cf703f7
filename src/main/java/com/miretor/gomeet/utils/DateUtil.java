/*
 * Gives today's date as a yyyy-MM-dd string in the device's default time zone.
 */
package com.miretor.gomeet.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
	/**
	 * 今天，yyyy-MM-dd
	 */
	public static String getToday()
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
