// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): turns an axis value into
// its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** Decimal digits of the labels (the formatter's own business; the chart does not ask). */
    int getDecimalDigits();
}
