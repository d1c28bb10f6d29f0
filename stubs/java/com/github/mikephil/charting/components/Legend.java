// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart legend's
// position and on/off switch, held for the chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART }

    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    private boolean enabled = true;

    public LegendPosition getPosition() { return position; }

    public void setPosition(LegendPosition position) { this.position = position; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
