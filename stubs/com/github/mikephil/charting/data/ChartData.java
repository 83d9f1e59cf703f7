// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
	final List<T> dataSets = new ArrayList<>();
	ValueFormatter valueFormatter;

	public void addDataSet(T set) {
		dataSets.add(set);
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	public float getXMin() {
		float min = Float.MAX_VALUE;
		for (T set : dataSets) {
			for (Entry e : set.entries) {
				min = Math.min(min, e.getX());
			}
		}
		return min == Float.MAX_VALUE ? 0 : min;
	}

	public float getXMax() {
		float max = -Float.MAX_VALUE;
		for (T set : dataSets) {
			for (Entry e : set.entries) {
				max = Math.max(max, e.getX());
			}
		}
		return max == -Float.MAX_VALUE ? 0 : max;
	}

	/**
	 * The flag is kept, but no value text is drawn here. The library labels each point with its
	 * value.
	 */
	public void setDrawValues(boolean enabled) {
		for (T set : dataSets) {
			set.setDrawValues(enabled);
		}
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public void setValueTextSize(float size) {
	}

	public void setValueTextColor(int color) {
	}
}
