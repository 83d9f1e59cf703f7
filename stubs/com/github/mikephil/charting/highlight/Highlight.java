// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the value selected: its x, y and data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
	private final float x;
	private final float y;
	private final int dataSetIndex;

	public Highlight(float x, float y, int dataSetIndex) {
		this.x = x;
		this.y = y;
		this.dataSetIndex = dataSetIndex;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getDataSetIndex() {
		return dataSetIndex;
	}
}
