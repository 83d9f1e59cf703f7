// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a value as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {

	@Override
	public String getFormattedValue(float value) {
		return String.format("%.1f %%", value);
	}
}
