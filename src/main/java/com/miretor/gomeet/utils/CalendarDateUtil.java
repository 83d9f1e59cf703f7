/*
 * Builds the data for a month grid that starts on Sunday: the weekday of the 1st, the day count,
 * and a comma-separated cell string, for which getWeekDay's result serves as the week argument.
 */
package com.miretor.gomeet.utils;

import java.util.Calendar;

/**
 * 月历数据：一周从星期日开始
 */
public class CalendarDateUtil
{
	/**
	 * 该月1号是星期几：0为星期日，6为星期六
	 */
	public static int getWeekDay(int year, int month)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar months are 0-based, so month 1 becomes 0; clear() first drops the current time
		// so that only the date fields count.
		calendar.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives 0 to 6.
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 该月天数，month 为1-12
	 */
	public static int getMonthDays(int year, int month)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 月历格子，逗号分隔：1号之前 week 个空格子，之后为 01、02 …
	 */
	public static String getDatas(int week, int monthDays)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < week; i++)
		{
			sb.append(",");
		}
		// For example, week 2 and monthDays 3 give ",,01,02,03": two empty cells, then the days
		// padded to two digits, with no trailing comma.
		for (int day = 1; day <= monthDays; day++)
		{
			sb.append(day < 10 ? "0" + day : "" + day);
			if (day < monthDays)
				sb.append(",");
		}
		return sb.toString();
	}
}
