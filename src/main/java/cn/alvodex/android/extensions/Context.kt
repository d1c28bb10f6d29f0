package cn.alvodex.android.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.DrawableRes

fun Context.drawable(@DrawableRes id: Int): Drawable {
    // The theme-aware overload is used only from Lollipop on.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        resources.getDrawable(id)
    } else {
        resources.getDrawable(id, theme)
    }
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun Context.px2dip(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to nearest: 3px at density 2.0 gives 1.5
    // + 0.5 = 2dp.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun Context.dip2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // For example, 10dp at density 1.5 gives 15.5, truncated to 15px.
    return (dpValue * scale + 0.5f).toInt()
}
