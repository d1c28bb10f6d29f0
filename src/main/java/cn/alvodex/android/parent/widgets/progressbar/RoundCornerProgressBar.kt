/*
 * Custom view that draws up to two pill-shaped bars from the left edge, each as wide as its
 * value's share of max. Setting a value or a colour invalidates the view. onDraw then draws the
 * secondary bar and the main bar over it, with both sharing one Paint and one RectF.
 */
package cn.alvodex.android.parent.widgets.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.alvodex.android.parent.R

/**
 * 圆角进度条：先画 secondaryProgress 再画 progress，取值 0..max（布局里 app:rcMax，默认 100；Int 或 Float）；底色由布局的 background 给出，
 * 所以两条叠放时上面一条不遮住下面一条
 */
class RoundCornerProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val max: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBar)
        max = a.getFloat(R.styleable.RoundCornerProgressBar_rcMax, 100f)
        a.recycle()
    }

    var progress: Number = 0
        set(value) { field = value; invalidate() }
    var secondaryProgress: Number = 0
        set(value) { field = value; invalidate() }
    var progressColor = Color.parseColor("#FFCC24")
        set(value) { field = value; invalidate() }
    var secondaryProgressColor = Color.parseColor("#FFE58F")
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBar(canvas, secondaryProgress.toFloat(), secondaryProgressColor)
        drawBar(canvas, progress.toFloat(), progressColor)
    }

    private fun drawBar(canvas: Canvas, value: Float, color: Int) {
        // A value of zero or below draws nothing for that bar.
        if (value <= 0f) return
        // Using half the height as the corner radius turns both ends into semicircles.
        val radius = height / 2f
        // Values above max are clamped to the full width. For example, with a width of 300 and max
        // 100, a value of 40 ends at 120 pixels and a value of 150 ends at 300.
        rect.set(0f, 0f, width * value.coerceAtMost(max) / max, height.toFloat())
        paint.color = color
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
