/*
 * Checks a Chinese resident ID number in a fixed order and returns the message of the first check
 * that fails: length, digits, birth date, birth date range, region prefix, and then the check
 * character for 18-digit numbers.
 */
package com.miretor.gomeet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号码校验：有效时返回 ""，否则返回错误提示
 */
public class IDCard
{
	/** 省、自治区、直辖市代码 */
	private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static String IDCardValidate(String IDStr) throws ParseException
	{
		if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18))
		{
			return "身份证号码长度应该为15位或18位";
		}
		String body = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr;
		if (!body.matches("\\d+"))
		{
			return "身份证号码15位号码都应为数字，18位号码除最后一位外都应为数字";
		}
		// A 15-digit number holds a six-digit birth date after the region code and is read as
		// 19xx; an 18-digit number holds all eight digits.
		String birthday = IDStr.length() == 18 ? IDStr.substring(6, 14) : "19" + IDStr.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible dates, such as month 13, instead of rolling them over.
		format.setLenient(false);
		Date date;
		try
		{
			date = format.parse(birthday);
		}
		catch (ParseException e)
		{
			return "身份证生日无效";
		}
		// This parse of a fixed, valid date cannot fail; it is the only place the declared
		// ParseException could come from.
		if (date.after(new Date()) || date.before(format.parse("19000101")))
		{
			return "身份证生日不在有效范围";
		}
		if (!AREA_CODES.contains(IDStr.substring(0, 2)))
		{
			return "身份证地区编码错误";
		}
		if (IDStr.length() == 18)
		{
			int sum = 0;
			for (int i = 0; i < 17; i++)
			{
				// The digits were verified above, so each char minus '0' is 0 to 9; the weighted
				// sum mod 11 picks the expected check character, so a remainder of 2 expects 'X'.
				sum += (IDStr.charAt(i) - '0') * WEIGHTS[i];
			}
			// toUpperCase lets a lower-case x pass as 'X'.
			if (Character.toUpperCase(IDStr.charAt(17)) != CHECK_CODES[sum % 11])
			{
				return "身份证校验码无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
