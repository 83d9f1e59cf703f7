// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// one slice: its value (kept as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

	public PieEntry(float value) {
		super(0, value);
	}

	public float getValue() {
		return getY();
	}
}
