// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// turns a value into the text shown for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

	public String getFormattedValue(float value) {
		return String.valueOf(value);
	}

	public String getAxisLabel(float value, AxisBase axis) {
		return getFormattedValue(value);
	}
}
