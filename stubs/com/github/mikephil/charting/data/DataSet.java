// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a labelled list of entries with its colours and the axis it is read against.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
	final List<E> entries;
	final String label;
	List<Integer> colors = new ArrayList<>();
	boolean highlightEnabled = true;
	boolean drawValues = true;
	int highLightColor = Color.rgb(255, 187, 115);
	YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

	public DataSet(List<E> entries, String label) {
		this.entries = entries != null ? entries : new ArrayList<E>();
		this.label = label;
		colors.add(Color.rgb(140, 234, 255));
	}

	public List<E> getValues() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public boolean addEntry(E entry) {
		return entries.add(entry);
	}

	public void setColor(int color) {
		colors = new ArrayList<>();
		colors.add(color);
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
	}

	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
		axisDependency = dependency;
	}

	public YAxis.AxisDependency getAxisDependency() {
		return axisDependency;
	}

	/** The entry whose x is nearest to xValue (null when the set is empty). */
	public E getEntryForXValue(float xValue, float closestToY) {
		E best = null;
		for (E e : entries) {
			if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
				best = e;
			}
		}
		return best;
	}
}
