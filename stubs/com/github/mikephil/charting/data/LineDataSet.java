// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the points of one line, with its width, circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements IBarLineScatterCandleBubbleDataSet {
	float lineWidth = 1f;
	float circleRadius = 4f;
	boolean drawCircles = true;
	int circleColor;
	boolean drawFilled;
	int fillColor;
	Drawable fillDrawable;

	public LineDataSet(List<Entry> entries, String label) {
		super(entries, label);
		circleColor = getColor(0);
	}

	/**
	 * No clamp here; the library keeps the width between 0 and 10.
	 */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	/**
	 * The library rejects a radius under 1; this stub takes any value.
	 */
	public void setCircleRadius(float radius) {
		circleRadius = radius;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	/** The hole in each circle: drawn plainly, without one. */
	public void setCircleHoleColor(int color) {
	}

	public void setDrawFilled(boolean filled) {
		drawFilled = filled;
	}

	public void setFillColor(int color) {
		fillColor = color;
		fillDrawable = null;
	}

	public void setFillDrawable(Drawable drawable) {
		fillDrawable = drawable;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public float getCircleRadius() {
		return circleRadius;
	}

	public boolean isDrawCirclesEnabled() {
		return drawCircles;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public boolean isDrawFilledEnabled() {
		return drawFilled;
	}

	public int getFillColor() {
		return fillColor;
	}

	public Drawable getFillDrawable() {
		return fillDrawable;
	}
}
