// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// an axis: its range where fixed, how many labels and how they read.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
	Float axisMinimum;
	Float axisMaximum;
	int labelCount = 6;
	float granularity = 1f;
	boolean drawGridLines = true;
	int gridColor = Color.GRAY;
	int axisLineColor = Color.GRAY;
	ValueFormatter valueFormatter;

	public void setAxisMinimum(float min) {
		axisMinimum = min;
	}

	public void setAxisMaximum(float max) {
		axisMaximum = max;
	}

	/** The fixed minimum, else the given one. */
	public float getAxisMinimum(float fallback) {
		return axisMinimum != null ? axisMinimum : fallback;
	}

	public float getAxisMaximum(float fallback) {
		return axisMaximum != null ? axisMaximum : fallback;
	}

	public void setLabelCount(int count) {
		labelCount = count;
	}

	/**
	 * force is ignored. With force true the library places exactly count labels evenly, which
	 * every y axis here does anyway.
	 */
	public void setLabelCount(int count, boolean force) {
		labelCount = count;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public void setGranularity(float granularity) {
		this.granularity = granularity;
	}

	public float getGranularity() {
		return granularity;
	}

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setAxisLineColor(int color) {
		axisLineColor = color;
	}

	/**
	 * Ignored: labels stay on their values rather than between grid lines.
	 */
	public void setCenterAxisLabels(boolean enabled) {
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		if (valueFormatter == null) {
			valueFormatter = new ValueFormatter() {
				@Override
				public String getFormattedValue(float value) {
					return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
				}
			};
		}
		return valueFormatter;
	}
}
