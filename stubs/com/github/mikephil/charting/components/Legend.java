// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): a small working replacement;
// the chart's legend (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
