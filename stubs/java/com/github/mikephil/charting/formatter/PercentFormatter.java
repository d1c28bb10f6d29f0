// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): marks that values are
// shown as percentages; the app only hands it to PieData.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
