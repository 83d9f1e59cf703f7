// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// lines and bars on one chart; getDataSets() lists the line sets, then the bar sets.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
	private LineData lineData;
	private BarData barData;

	public void setData(LineData data) {
		lineData = data;
		collect();
	}

	public void setData(BarData data) {
		barData = data;
		collect();
	}

	private void collect() {
		dataSets.clear();
		if (lineData != null) {
			dataSets.addAll(lineData.getDataSets());
		}
		if (barData != null) {
			dataSets.addAll(barData.getDataSets());
		}
	}

	public LineData getLineData() {
		return lineData;
	}

	public BarData getBarData() {
		return barData;
	}
}
