// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a y axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT, RIGHT
	}
}
