// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a chart on x/y axes: y labels left (and right), x labels below, lines and bars placed by their x and y;
// with an x zoom (ViewPortHandler) it shows part of the x range and a drag moves along it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private boolean dragEnabled = true;
	private float viewX = Float.NaN;
	private final RectF content = new RectF();

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	/**
	 * Ignored, as are setPinchZoom and setDoubleTapToZoomEnabled: this stub has no zoom gestures,
	 * and only getViewPortHandler's x scale zooms.
	 */
	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
	}

	/**
	 * Ignored. In the library, a drag over a chart that cannot scroll moves the highlight with the
	 * finger.
	 */
	public void setHighlightPerDragEnabled(boolean enabled) {
	}

	/**
	 * Ignored: no grid background is painted here, while the library fills the content area with
	 * grey when this is true.
	 */
	public void setDrawGridBackground(boolean enabled) {
	}

	/** Shows the x range from xValue on (as far as the range allows). */
	public void moveViewToX(float xValue) {
		viewX = xValue;
		invalidate();
	}

	private float barWidth() {
		if (mData instanceof CombinedData && ((CombinedData) mData).getBarData() != null) {
			return ((CombinedData) mData).getBarData().getBarWidth();
		}
		return 0.85f;
	}

	private List<? extends DataSet<?>> sets() {
		return mData.getDataSets();
	}

	private float xMin() {
		return xAxis.getAxisMinimum(mData.getXMin() - barWidth() / 2);
	}

	private float xMax() {
		return xAxis.getAxisMaximum(mData.getXMax() + barWidth() / 2);
	}

	private float span() {
		return (xMax() - xMin()) / viewPortHandler.getScaleX();
	}

	private float start() {
		float start = Float.isNaN(viewX) ? xMin() : viewX;
		return Math.max(xMin(), Math.min(start, xMax() - span()));
	}

	private YAxis axis(YAxis.AxisDependency dependency) {
		return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
	}

	/** The y range of an axis: fixed ends where set, else the values of its data sets (bars from 0). */
	private float[] yRange(YAxis.AxisDependency dependency) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (DataSet<?> set : sets()) {
			if (set.getAxisDependency() != dependency) {
				continue;
			}
			for (Entry e : set.getValues()) {
				min = Math.min(min, e.getY());
				max = Math.max(max, e.getY());
			}
			if (set instanceof BarDataSet) {
				min = Math.min(min, 0);
			}
		}
		if (min == Float.MAX_VALUE) {
			min = 0;
			max = 1;
		}
		YAxis axis = axis(dependency);
		min = axis.getAxisMinimum(min);
		max = axis.getAxisMaximum(max);
		return new float[]{min, max > min ? max : min + 1};
	}

	private float px(float x) {
		return content.left + (x - start()) / span() * content.width();
	}

	private float py(float y, float[] range) {
		return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
	}

	@Override
	protected void drawData(Canvas canvas) {
		float side = 40 * density, edge = 8 * density;
		content.set(axisLeft.isEnabled() ? side : edge, edge, getWidth() - (axisRight.isEnabled() ? side : edge),
				getHeight() - (xAxis.isEnabled() ? 20 * density : edge));
		// No axis lines are drawn here, so setAxisLineColor has no effect. The library draws a
		// line along each enabled axis.
		paint.setStyle(Paint.Style.FILL);
		drawYAxis(canvas, axisLeft, YAxis.AxisDependency.LEFT, Paint.Align.RIGHT, content.left - 4 * density);
		drawYAxis(canvas, axisRight, YAxis.AxisDependency.RIGHT, Paint.Align.LEFT, content.right + 4 * density);
		if (xAxis.isEnabled()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(xAxis.getTextColor());
			paint.setTextSize(xAxis.getTextSize() * density);
			paint.setTextAlign(Paint.Align.CENTER);
			// Labels here step by at least 1, though the library accepts a granularity below 1.
			float step = Math.max(xAxis.getGranularity(), 1f);
			for (float x = (float) Math.ceil(start() / step) * step; x <= start() + span(); x += step) {
				canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px(x), getHeight() - 6 * density, paint);
			}
		}
		int saved = canvas.save();
		canvas.clipRect(content);
		for (DataSet<?> set : sets()) {
			float[] range = yRange(set.getAxisDependency());
			if (set instanceof BarDataSet) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getColor(0));
				float half = barWidth() / 2;
				for (Entry e : set.getValues()) {
					canvas.drawRect(px(e.getX() - half), py(Math.max(e.getY(), 0), range), px(e.getX() + half), py(Math.min(e.getY(), 0), range), paint);
				}
			} else if (set instanceof LineDataSet) {
				drawLine(canvas, (LineDataSet) set, range);
			}
		}
		canvas.restoreToCount(saved);
	}

	private void drawYAxis(Canvas canvas, YAxis axis, YAxis.AxisDependency dependency, Paint.Align align, float textX) {
		if (!axis.isEnabled()) {
			return;
		}
		float[] range = yRange(dependency);
		int count = Math.max(axis.getLabelCount(), 2);
		paint.setTextSize(axis.getTextSize() * density);
		paint.setTextAlign(align);
		for (int i = 0; i < count; i++) {
			float value = range[0] + (range[1] - range[0]) * i / (count - 1);
			float y = py(value, range);
			if (axis.isDrawGridLinesEnabled()) {
				paint.setColor(axis.getGridColor());
				canvas.drawLine(content.left, y, content.right, y, paint);
			}
			paint.setColor(axis.getTextColor());
			canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), textX, y, paint);
		}
	}

	private void drawLine(Canvas canvas, LineDataSet set, float[] range) {
		List<Entry> entries = set.getValues();
		if (entries.isEmpty()) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < entries.size(); i++) {
			float x = px(entries.get(i).getX()), y = py(entries.get(i).getY(), range);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		if (set.isDrawFilledEnabled()) {
			Path fill = new Path(path);
			fill.lineTo(px(entries.get(entries.size() - 1).getX()), content.bottom);
			fill.lineTo(px(entries.get(0).getX()), content.bottom);
			fill.close();
			if (set.getFillDrawable() != null) {
				int saved = canvas.save();
				canvas.clipPath(fill);
				set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
				set.getFillDrawable().draw(canvas);
				canvas.restoreToCount(saved);
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getFillColor());
				canvas.drawPath(fill, paint);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(set.getLineWidth() * density);
		paint.setColor(set.getColor(0));
		canvas.drawPath(path, paint);
		if (set.isDrawCirclesEnabled()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getCircleColor());
			for (Entry e : entries) {
				canvas.drawCircle(px(e.getX()), py(e.getY(), range), set.getCircleRadius() * density, paint);
			}
		}
	}

	@Override
	protected boolean select(float x, float y) {
		if (content.width() <= 0) {
			return false;
		}
		float xValue = start() + (x - content.left) / content.width() * span();
		selected = null;
		List<? extends DataSet<?>> sets = sets();
		for (int i = 0; i < sets.size(); i++) {
			DataSet<?> set = sets.get(i);
			Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(xValue, Float.NaN) : null;
			if (e != null && (selected == null || Math.abs(e.getX() - xValue) < Math.abs(selectedEntry.getX() - xValue))) {
				selectedEntry = e;
				selected = new Highlight(e.getX(), e.getY(), i);
				selectedX = px(e.getX());
				selectedY = py(e.getY(), yRange(set.getAxisDependency()));
			}
		}
		return selected != null;
	}

	@Override
	protected void onDrag(float dx) {
		if (dragEnabled && hasData() && content.width() > 0) {
			viewX = start() - dx / content.width() * span();
			invalidate();
		}
	}
}
