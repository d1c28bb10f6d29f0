/*
 * Context helpers that convert between dp and pixels using display density, rounding to the
 * nearest value, and read the screen size.
 */
package cn.alvodex.android.commons.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // With density 2.75, 10dp gives 10*2.75+0.5 = 28.0, which truncates to 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.getScreenSize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    windowManager.defaultDisplay.getSize(point)
    return point
}
