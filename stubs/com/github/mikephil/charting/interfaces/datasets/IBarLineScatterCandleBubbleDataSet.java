// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// a data set drawn against x/y axes (lines and bars).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet {
	Entry getEntryForXValue(float xValue, float closestToY);
}
