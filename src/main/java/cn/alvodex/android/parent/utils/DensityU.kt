/*
 * Converts between dp or sp and pixels using the context's display metrics: density for dp and
 * scaledDensity for sp.
 */
package cn.alvodex.android.parent.utils

import android.content.Context

object DensityU {
    /**
     * dip或dp转为px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds a positive result to the nearest integer; at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转为dip或dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }


    /**
     * sp转为px
     */
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font-size setting, so sp results change with that
        // setting while dp results do not.
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    /**
     * px转为sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }
}
