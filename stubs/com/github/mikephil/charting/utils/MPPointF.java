// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a point or offset in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
	public float x;
	public float y;

	public MPPointF(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
