// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the view a chart draws at the value selected: inflated from the layout given, refreshed with the entry,
// shifted by getOffset().
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
	private Chart<?> chart;

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	public void setChartView(Chart<?> chart) {
		this.chart = chart;
	}

	public Chart<?> getChartView() {
		return chart;
	}

	public MPPointF getOffset() {
		return new MPPointF(0, 0);
	}

	/** Called with the value selected before each draw. */
	public void refreshContent(Entry e, Highlight highlight) {
	}

	/** Lays the view out for its content and draws it with its offset from the point (posX, posY). */
	public void draw(Canvas canvas, float posX, float posY) {
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		MPPointF offset = getOffset();
		int saved = canvas.save();
		canvas.translate(posX + offset.x, posY + offset.y);
		draw(canvas);
		canvas.restoreToCount(saved);
	}
}
