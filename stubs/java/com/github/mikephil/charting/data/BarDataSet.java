// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the bars with their
// colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    /**
     * Starts empty, so the bars draw grey; MPAndroidChart's data sets start with a default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() { return entries; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }
}
