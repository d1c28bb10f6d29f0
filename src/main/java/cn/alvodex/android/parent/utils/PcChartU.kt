/*
 * Sets up a pie chart from parallel lists of slice values and slice names, then fills it with
 * data. Styling and interaction flags are applied first, and setPcChartData builds the data set
 * and calls invalidate to redraw. Slice colours come from a name-to-hex map, with a fallback
 * colour. When the value list is empty, the caller's two lists are replaced with one full
 * "default" slice, so the chart always shows a complete circle.
 */
package cn.alvodex.android.parent.utils

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter

/**
 * PieChart
 */

object PcChartU {
    //饼状图相关属性
    fun showPcChart(pcChart: PieChart, present: MutableList<Int>, presentNames: MutableList<String>, presentColor: Map<String, String>, defaultColor: String) {
        pcChart.setUsePercentValues(true)
        pcChart.setDescription("")

        pcChart.setExtraOffsets(5f, 10f, 5f, 5f)
        pcChart.setDragDecelerationFrictionCoef(0.95f)

        pcChart.setExtraOffsets(5f, 5f, 5f, 5f)
        pcChart.setDrawHoleEnabled(false)//是否绘制饼中心空洞
        pcChart.setDrawCenterText(false)//是否绘制中心文字

        pcChart.setHoleColor(Color.WHITE)
        pcChart.setTransparentCircleColor(Color.WHITE)
        pcChart.setTransparentCircleAlpha(110)
        pcChart.setHoleRadius(58f)//饼状图中心空洞的半径
        pcChart.setTransparentCircleRadius(61f)
        // -90° is the same angle as 270°, so the first slice starts at the 12 o'clock position and
        // later slices follow clockwise.
        pcChart.setRotationAngle(-90f)
        pcChart.setRotationEnabled(false)
        pcChart.setHighlightPerTapEnabled(true)
        pcChart.setTouchEnabled(false)//是否可以触摸

        // Data is attached before the legend is configured, so the legend below is built from this
        // data set.
        setPcChartData(pcChart, present, presentNames, presentColor, defaultColor)

        //获取此图表的比例注解（图例）
        val legend = pcChart.legend
        legend.position = Legend.LegendPosition.RIGHT_OF_CHART
        // The legend is hidden, so slice names appear only through slice text, which is drawn only
        // in the non-empty branch.
        legend.isEnabled = false
    }

    /**
     * Takes one of two branches on whether present has entries. Both branches finish by clearing
     * highlights and redrawing, so calling this again replaces the earlier data.
     */
    private fun setPcChartData(pcChart: PieChart, present: MutableList<Int>, presentNames: MutableList<String>, presentColor: Map<String, String>, defaultColor: String) {
        val values = ArrayList<Entry>()
        if (present.isNotEmpty()) {
            for (i in present.indices) {
                // Each Entry keeps its list index, which matches the label at the same position in
                // presentNames when passed to PieData below.
                values.add(Entry(present[i].toFloat(), i))
            }
            val dataSet = PieDataSet(values, "Election Results")
            dataSet.sliceSpace = 0f
            dataSet.selectionShift = 5f
            // Value labels are turned off, so the percent formatter and text settings below only
            // matter if drawing values is turned back on.
            dataSet.setDrawValues(false)
            //外侧线长
            dataSet.valueLinePart1OffsetPercentage = 80f
            dataSet.valueLinePart1Length = 0.6f
            dataSet.valueLinePart2Length = 0.7f

            val col = ArrayList<Int>()
            // Colours are built per name, not per value, so presentNames should be the same length
            // as present. For example, names ["A","B"] with map {"A":"#FF0000"} give red for A and
            // defaultColor for B.
            presentNames.forEach { itemName ->
                val itemColor = presentColor[itemName]
                if (itemColor != null) {
                    if (itemColor.isNotEmpty())
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, so map values and defaultColor must be valid colour strings such
                        // as "#RRGGBB".
                        col.add(Color.parseColor(itemColor))
                    else
                        col.add(Color.parseColor(defaultColor))
                } else {
                    col.add(Color.parseColor(defaultColor))
                }
            }
            dataSet.colors = col
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

            // presentNames supplies the x labels, indexed to match the Entry indices created
            // above.
            val data = PieData(presentNames, dataSet)
            data.setValueFormatter(PercentFormatter())
            data.setValueTextSize(10f)
            data.setValueTextColor(Color.BLACK)

            pcChart.data = data
            pcChart.setDrawSliceText(true)
        } else {
            // These lists belong to the caller, so after this call the caller's lists hold [100]
            // and ["default"] instead of being empty.
            present.clear()
            presentNames.clear()
            present.add(100)
            presentNames.add("default")
            for (i in present.indices) {
                values.add(Entry(present[i].toFloat(), i))
            }
            val dataSet = PieDataSet(values, "Election Results")
            dataSet.sliceSpace = 0f
            dataSet.selectionShift = 5f
            dataSet.setDrawValues(false)

            val col = ArrayList<Int>()
            // With one slice, one colour covers the whole circle.
            col.add(Color.parseColor(defaultColor))
            dataSet.colors = col

            val data = PieData(presentNames, dataSet)
            data.setValueFormatter(PercentFormatter())
            data.setValueTextSize(10f)
            data.setValueTextColor(Color.WHITE)

            pcChart.data = data

            // Slice text is turned off so the "default" placeholder label is never drawn.
            pcChart.setDrawSliceText(false)
        }

        // undo all highlights
        pcChart.highlightValues(null)

        pcChart.invalidate()
    }
}
