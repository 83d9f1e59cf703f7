// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// bars and lines on x/y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

	public CombinedChart(Context context) {
		super(context);
	}

	public CombinedChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setHighlightFullBarEnabled(boolean enabled) {
	}
}
