// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a y axis of the bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
