// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the horizontal zoom of a chart: refresh() takes the x scale of the matrix given.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
	private float scaleX = 1f;

	public Matrix refresh(Matrix matrix, View chart, boolean invalidate) {
		float[] values = new float[9];
		matrix.getValues(values);
		scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
		if (invalidate) {
			chart.invalidate();
		}
		return matrix;
	}

	public float getScaleX() {
		return scaleX;
	}
}
