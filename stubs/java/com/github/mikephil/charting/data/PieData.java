// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the slice labels and
// the data set of one pie, with the value text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() { return xVals; }

    public PieDataSet getDataSet() { return dataSet; }

    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setValueTextColor(int color) { valueTextColor = color; }
}
