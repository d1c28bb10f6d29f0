// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a bar view that holds
// the settings and data it is given and draws the bars as plain rectangles from the baseline, with
// the x axis labels under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws no description, legend, grid or axis lines, y labels or value texts, whatever their
 * settings, unlike MPAndroidChart.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean touchEnabled = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept but unused: this view handles no touch, whatever the flag.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public Description getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public BarData getData() { return data; }

    public void setData(BarData data) { this.data = data; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    /** Draws the bars at their full height at once; this stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        List<BarEntry> entries = data.getDataSet().getEntries();
        if (entries.isEmpty()) return;
        float half = data.getBarWidth() / 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (BarEntry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        // fitBars: the x range ends at the outer bars' edges, else half a unit beyond their centres
        float pad = fitBars ? half : 0.5f;
        // MPAndroidChart pads by half the bar width only with fitBars; otherwise it ends the range
        // at the outer centres and cuts those bars in half.
        minX -= pad;
        maxX += pad;
        float minY = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        if (maxY <= minY) maxY = minY + 1f;

        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(xAxis.getTextSize() * density);
        float labelHeight = xAxis.isDrawLabelsEnabled() ? paint.getFontSpacing() : 0f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        if (right <= left || bottom <= top) return;
        float xScale = (right - left) / (maxX - minX);
        float yScale = (bottom - top) / (maxY - minY);

        List<Integer> colors = data.getDataSet().getColors();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float x = left + (e.getX() - minX) * xScale;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            // Values under the minimum get no height, while MPAndroidChart draws negative bars
            // down from zero.
            float barTop = bottom - (Math.max(e.getY(), minY) - minY) * yScale;
            canvas.drawRect(x - half * xScale, barTop, x + half * xScale, bottom, paint);
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis) : String.valueOf(e.getX());
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label, x, bottom - paint.ascent(), paint);
            }
        }
    }
}
