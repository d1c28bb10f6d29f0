// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart description's
// on/off switch; the stand-in draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
