// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the pie is drawn as a ring of slices (hole in the middle), in the data set's colours, from the top,
// clockwise; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
	private float holeRadius = 50f;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The hole's radius in percent of the pie's. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	/**
	 * Ignored, as are the four setters below. This stub has no translucent circle, percent values,
	 * rotation, entry labels or centre text, all of which the library offers.
	 */
	public void setTransparentCircleRadius(float percent) {
	}

	public void setUsePercentValues(boolean enabled) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	public void setDrawEntryLabels(boolean enabled) {
	}

	public void setDrawCenterText(boolean enabled) {
	}

	private PieDataSet set() {
		return mData.getDataSets().get(0);
	}

	private float total() {
		float sum = 0;
		for (PieEntry e : set().getValues()) {
			sum += Math.abs(e.getValue());
		}
		return sum;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 2f - 4 * density;
	}

	@Override
	protected void drawData(Canvas canvas) {
		float r = radius(), total = total();
		if (r <= 0 || total == 0) {
			return;
		}
		float ring = r * (1 - holeRadius / 100f);
		float mid = r - ring / 2;
		RectF oval = new RectF(getWidth() / 2f - mid, getHeight() / 2f - mid, getWidth() / 2f + mid, getHeight() / 2f + mid);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(ring, 1));
		float angle = 270;
		List<PieEntry> entries = set().getValues();
		for (int i = 0; i < entries.size(); i++) {
			float sweep = 360f * Math.abs(entries.get(i).getValue()) / total;
			paint.setColor(set().getColor(i));
			canvas.drawArc(oval, angle, sweep, false, paint);
			angle += sweep;
		}
	}

	@Override
	protected boolean select(float x, float y) {
		float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
		double distance = Math.hypot(dx, dy);
		float total = total();
		if (distance > radius() || distance < radius() * holeRadius / 100f || total == 0) {
			return false;
		}
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360;
		float start = 0;
		List<PieEntry> entries = set().getValues();
		for (int i = 0; i < entries.size(); i++) {
			start += 360f * Math.abs(entries.get(i).getValue()) / total;
			if (angle < start) {
				selectedEntry = entries.get(i);
				selected = new Highlight(i, entries.get(i).getValue(), 0);
				selectedX = x;
				selectedY = y;
				return true;
			}
		}
		return false;
	}
}
