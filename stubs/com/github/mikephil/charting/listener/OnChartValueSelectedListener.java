// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// told of each value tapped, and of a tap on no value.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
	void onValueSelected(Entry e, Highlight h);

	void onNothingSelected();
}
