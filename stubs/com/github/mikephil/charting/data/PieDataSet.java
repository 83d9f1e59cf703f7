// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the slices of a pie; the value-line settings are kept and not drawn (values are not drawn plainly).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

	public enum ValuePosition {
		INSIDE_SLICE, OUTSIDE_SLICE
	}

	float sliceSpace;

	public PieDataSet(List<PieEntry> entries, String label) {
		super(entries, label);
	}

	public void setSliceSpace(float space) {
		sliceSpace = space;
	}

	public void setValueLinePart1OffsetPercentage(float percent) {
	}

	public void setValueLineColor(int color) {
	}

	public void setYValuePosition(ValuePosition position) {
	}
}
