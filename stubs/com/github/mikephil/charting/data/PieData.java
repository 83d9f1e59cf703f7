// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

	public PieData(PieDataSet set) {
		addDataSet(set);
	}
}
