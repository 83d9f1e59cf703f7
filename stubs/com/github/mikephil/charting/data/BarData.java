// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// bars, each barWidth x units wide.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
	float barWidth = 0.85f;

	public void setBarWidth(float width) {
		barWidth = width;
	}

	public float getBarWidth() {
		return barWidth;
	}
}
