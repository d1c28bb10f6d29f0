/*
 * Rect helpers: diff scores how far two rectangles' edges moved as a sum of squared edge offsets
 * using Int.square, and expandArea builds a square around the rectangle's center.
 */
package cn.alvodex.android.extensions

import android.graphics.Rect
import kotlin.math.max

/**
 * (某个矩形扩展方法)返回两个矩形的差异, 即各边差值的平方和
 * @param lastRect 与之比较的矩形
 */
fun Rect.diff(lastRect: Rect) = (left - lastRect.left).square() + (bottom - lastRect.bottom).square() +
                                        (top - lastRect.top).square() + (right - lastRect.right).square()

/**
 * (某个矩形扩展方法)返回其扩展成的正方形, 即取长宽中的最大值作为半边长, 用原矩形中心作为中心画正方形
 */
fun Rect.expandArea(): Rect {
    // 原矩形中心
    val centerX = centerX()
    val centerY = centerY()
    // 获取宽、高中的最大值
    val width = max(width(), height())
    // 重新定义四个角
    val left = centerX - width
    // The larger dimension is used as the half side, so the side doubles: Rect(0,0,10,4) has
    // center (5,2) and becomes Rect(-5,-8,15,12).
    val top = centerY - width
    val right = centerX + width
    val bottom = centerY + width
    return Rect(left, top, right, bottom)
}
