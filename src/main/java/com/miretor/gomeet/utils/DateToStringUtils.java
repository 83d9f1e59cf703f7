/*
 * Helpers for yyyy-MM-dd date strings. They compare two dates into the DATE_COMPARE_* codes, read
 * today's year, month and day, give a date's Chinese weekday name, reformat to Chinese
 * year-month-day text, and step a date by a day or a month. The four stepping methods are instance
 * methods, and all of them go through addToString, which parses the string, adds with Calendar and
 * formats the result back.
 */
package com.miretor.gomeet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.miretor.gomeet.global.CodeContants;

/**
 * 日期字符串（yyyy-MM-dd）的比较与前后翻页
 */
public class DateToStringUtils
{
	public static final String DATE_FORMAT = "yyyy-MM-dd";

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 前者早于后者返回1，相同返回0，前者晚于后者返回-1；不是 yyyy-MM-dd 时按字符串比较
	 */
	public static int compareDateStr(String dateStr1, String dateStr2)
	{
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		int result;
		try
		{
			result = format.parse(dateStr1).compareTo(format.parse(dateStr2));
		}
		catch (ParseException e)
		{
			// If either string fails to parse, plain string order decides, which matches date
			// order only for zero-padded text.
			result = dateStr1.compareTo(dateStr2);
		}
		// Only the sign of result matters: negative maps to DATE_COMPARE_NOMAL, zero to
		// DATE_COMPARE_EQUAL and positive to DATE_COMPARE_REVESE.
		return result < 0 ? CodeContants.DATE_COMPARE_NOMAL : (result == 0 ? CodeContants.DATE_COMPARE_EQUAL : CodeContants.DATE_COMPARE_REVESE);
	}

	/**
	 * 前者早于后者返回1，相同返回0，前者晚于后者返回-1
	 */
	public static int compareDate(Date date1, Date date2)
	{
		int result = date1.compareTo(date2);
		return result < 0 ? CodeContants.DATE_COMPARE_NOMAL : (result == 0 ? CodeContants.DATE_COMPARE_EQUAL : CodeContants.DATE_COMPARE_REVESE);
	}

	public static String getNowYear()
	{
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/**
	 * 当前月份，1-12，不补0
	 */
	public static String getNowMonth()
	{
		// Calendar.MONTH is 0-based, hence the +1.
		return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	/**
	 * 当前日，不补0
	 */
	public static String getNowDay()
	{
		return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	public static String getWeekOfDate(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// WEEK_DAYS.
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * yyyy-MM-dd 转为 yyyy年MM月dd日
	 */
	public static String getYMDChStr(String dateStr)
	{
		String[] parts = dateStr.split("-");
		// Input with fewer than three dash-separated parts comes back unchanged; any parts after
		// the third are dropped.
		if (parts.length < 3)
			return dateStr;
		return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
	}

	public String getTomorrowToString(String dateStr)
	{
		return addToString(dateStr, Calendar.DAY_OF_MONTH, 1);
	}

	public String getYesterdayToString(String dateStr)
	{
		return addToString(dateStr, Calendar.DAY_OF_MONTH, -1);
	}

	/**
	 * 下个月的同一天（没有这一天时为下个月最后一天）
	 */
	public String getNextMonthToString(String dateStr)
	{
		return addToString(dateStr, Calendar.MONTH, 1);
	}

	/**
	 * 上个月的同一天（没有这一天时为上个月最后一天）
	 */
	public String getReformMonthToString(String dateStr)
	{
		return addToString(dateStr, Calendar.MONTH, -1);
	}

	private String addToString(String dateStr, int field, int amount)
	{
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		Calendar calendar = Calendar.getInstance();
		try
		{
			calendar.setTime(format.parse(dateStr));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			// A string that cannot be parsed comes back unchanged rather than stepped.
			return dateStr;
		}
		// add carries into the next month or year, so one day after the last day of a month gives
		// the 1st of the next month.
		calendar.add(field, amount);
		return format.format(calendar.getTime());
	}
}
