/*
 * Reports an ID card number as valid only when IDCard.IDCardValidate returns an empty string; a
 * ParseException it throws is printed and counted as invalid.
 */
package com.miretor.gomeet.utils;

import java.text.ParseException;

/**
 * 15位、18位身份证号码是否有效
 */
public class IdcardValidator
{
	public static boolean isValidatedAllIdcard(String idcard)
	{
		try
		{
			return "".equals(IDCard.IDCardValidate(idcard));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
