// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// x axis labels by index: value i shows the i-th text ("" outside the list).
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
	private final List<String> values;

	public IndexAxisValueFormatter(Collection<String> values) {
		this.values = new ArrayList<>(values);
	}

	@Override
	public String getFormattedValue(float value) {
		int index = Math.round(value);
		return index >= 0 && index < values.size() ? values.get(index) : "";
	}
}
