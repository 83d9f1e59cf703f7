// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a chart keeps its data and draws it plainly (no animation); a tap selects the nearest value, reports it
// to the listener and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
	protected T mData;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float density = getResources().getDisplayMetrics().density;
	protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
	private String noDataText = "No chart data available.";
	private Description description = new Description();
	private final Legend legend = new Legend();
	private MarkerView marker;
	private boolean drawMarkers = true;
	private boolean touchEnabled = true;
	private boolean highlightPerTap = true;
	private OnChartValueSelectedListener selectionListener;
	protected Entry selectedEntry;
	protected Highlight selected;
	protected float selectedX, selectedY;
	private float downX;
	private boolean moved;

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		mData = data;
		selected = null;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	public void clear() {
		mData = null;
		selected = null;
		invalidate();
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	/**
	 * This chart draws neither the description nor the legend, unlike the library, which draws
	 * both by default.
	 */
	public Description getDescription() {
		return description;
	}

	public void setDescription(Description description) {
		this.description = description;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setMarker(MarkerView marker) {
		this.marker = marker;
	}

	public void setDrawMarkers(boolean enabled) {
		drawMarkers = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setHighlightPerTapEnabled(boolean enabled) {
		highlightPerTap = enabled;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		selectionListener = listener;
	}

	/**
	 * No animation runs, and animateY does the same: the data shows at once, where the library
	 * animates it in over durationMillis along x or y.
	 */
	public void animateX(int durationMillis) {
	}

	public void animateY(int durationMillis) {
	}

	public ViewPortHandler getViewPortHandler() {
		return viewPortHandler;
	}

	protected boolean hasData() {
		if (mData == null) {
			return false;
		}
		for (Object set : mData.getDataSets()) {
			if (!((com.github.mikephil.charting.data.DataSet<?>) set).getValues().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** As the library: 50dp where the layout leaves the size to the chart (wrap_content). */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (50 * density);
		setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
				Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!hasData()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.rgb(247, 189, 51));
			paint.setTextSize(12 * density);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		drawData(canvas);
		if (selected != null && drawMarkers && marker != null) {
			marker.refreshContent(selectedEntry, selected);
			marker.draw(canvas, selectedX, selectedY);
		}
	}

	protected abstract void drawData(Canvas canvas);

	/** Selects the value at the touch point: sets selectedEntry, selected and its pixel place; false if none. */
	protected abstract boolean select(float x, float y);

	/** A horizontal drag by dx pixels. */
	protected void onDrag(float dx) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (moved || Math.abs(event.getX() - downX) > 8 * density) {
				moved = true;
				onDrag(event.getX() - downX);
				downX = event.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved && highlightPerTap && hasData()) {
				if (select(event.getX(), event.getY())) {
					if (selectionListener != null) {
						selectionListener.onValueSelected(selectedEntry, selected);
					}
				} else {
					selected = null;
					if (selectionListener != null) {
						selectionListener.onNothingSelected();
					}
				}
				invalidate();
			}
			return true;
		}
		return true;
	}
}
