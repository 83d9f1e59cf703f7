// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the bars of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarLineScatterCandleBubbleDataSet {

	public BarDataSet(List<BarEntry> entries, String label) {
		super(entries, label);
	}
}
