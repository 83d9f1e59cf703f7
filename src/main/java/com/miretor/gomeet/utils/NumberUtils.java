/*
 * Formats numbers, or numeric strings, as text with no decimals or with at most len decimals.
 */
package com.miretor.gomeet.utils;

import java.text.DecimalFormat;

public class NumberUtils {

	public static String formatNoPoint(double value) {
		// DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
		DecimalFormat df = new DecimalFormat("0");
		return df.format(value);
	}

	public static String formatNoPoint(String value) {
		// Throws NumberFormatException for non-numeric text.
		double v = Double.parseDouble(value);
		DecimalFormat df = new DecimalFormat("0");
		return df.format(v);
	}

	public static String formatNoPoint(double value, int len) {
		if (len < 1) {
			return formatNoPoint(value);
		}
		String afterPoint = "";
		for (int i = 0; i < len; i++) {
			afterPoint += "#";
		}
		// For len 2 the pattern is "#0.##", so 3.14159 gives "3.14" and 2.0 gives "2", because
		// optional digits drop trailing zeros.
		DecimalFormat df = new DecimalFormat("#0." + afterPoint);
		return df.format(value);
	}

	public static String formatNoPoint(String value, int len) {
		if (len < 1) {
			return formatNoPoint(value);
		}
		double v = Double.parseDouble(value);
		String afterPoint = "";
		for (int i = 0; i < len; i++) {
			afterPoint += "#";
		}
		DecimalFormat df = new DecimalFormat("#0." + afterPoint);
		return df.format(v);
	}
}
