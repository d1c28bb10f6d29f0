/*
 * Draws a rounded horizontal bar: a pill-shaped background, with one or more coloured fills laid
 * over it from the left edge. Each entry of progresses is a percentage of the width and is painted
 * with the colour at the same index in colors. The last colour is used for the background. Fills
 * are drawn in array order, so a later entry paints over an earlier one where they overlap. The
 * setters return the view so calls can be chained, and they take effect on the next draw.
 */
package cn.alvodex.android.parent.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import cn.alvodex.android.parent.utils.DensityU

/**
 * **描述:**  两个进度条控件
 */
class LBProgressbar : View {
    private lateinit var linePaint: Paint
    private lateinit var mPath: Path
    private var height = 0f
    private var width = 0f
    //进度
    var progresses = FloatArray(2)
        private set
    //进度颜色
    private var colors = IntArray(3)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Fallback height used by onMeasure when the parent does not give an exact height.
        height = DensityU.dip2px(context, 15f).toFloat()
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = Color.parseColor("#ff8e2b")
        linePaint.style = Paint.Style.FILL
        mPath = Path()
        colors = intArrayOf(
            Color.parseColor("#ffe05d"), Color.parseColor("#75b1f7"),
            Color.parseColor("#e6e6e6")
        )
        progresses = floatArrayOf(0f, 0f)
    }

    /**
     * Only an EXACTLY height is honoured; otherwise the view takes the width spec size and the
     * 15dp default height, so wrap_content gives a 15dp bar.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        } else {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(widthSize, height.toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画背景线
        mPath.reset()
        mPath.moveTo(height / 2, height)
        mPath.arcTo(RectF(0f, 0f, height, height), 90f, 180f, false)
        mPath.lineTo(width / 3, 0f)
        mPath.arcTo(RectF(width - height, 0f, width, height), -90f, 180f, false)
        mPath.close()
        linePaint.color = colors[colors.size - 1]
        canvas.drawPath(mPath, linePaint)
        // Worked example with width 300 and height 15: 50 gives 150px, which lies between 7.5 and
        // 292.5, so a left cap plus a rectangle to x=150 is drawn; 2 gives 6px, so only the left
        // half-circle is drawn; 99 gives 297px, so the whole pill is drawn.
        progresses.forEachIndexed { index, percent ->
            val lineProgress = percent / 100 * width
            linePaint.color = colors[index]
            if (lineProgress != 0f) {
                // Too short to show a flat section, so only the left round cap is filled.
                if (lineProgress < height / 2) {
                    mPath.reset()
                    mPath.moveTo(height / 2, height)
                    mPath.arcTo(RectF(0f, 0f, height, height), 90f, 180f, false)
                    mPath.close()
                    canvas.drawPath(mPath, linePaint)
                } else if (lineProgress > width - height / 2) {
                    mPath.reset()
                    mPath.moveTo(height / 2, height)
                    mPath.arcTo(RectF(0f, 0f, height, height), 90f, 180f, false)
                    mPath.lineTo(width / 3, 0f)
                    mPath.arcTo(RectF(width - height, 0f, width, height), -90f, 180f, false)
                    mPath.close()
                    canvas.drawPath(mPath, linePaint)
                } else {
                    mPath.reset()
                    mPath.moveTo(height / 2, height)
                    mPath.arcTo(RectF(0f, 0f, height, height), 90f, 180f, false)
                    mPath.lineTo(lineProgress, 0f)
                    mPath.lineTo(lineProgress, height)
                    mPath.close()
                    canvas.drawPath(mPath, linePaint)
                }
            }

        }
    }

    fun setProgresses(vararg progresses: Float): LBProgressbar {
        this.progresses = progresses
        return this
    }

    fun setColors(vararg colors: Int): LBProgressbar {
        this.colors = colors
        return this
    }

    /**
     * Copies the given colours and appends a fixed orange as the final entry, which onDraw then
     * uses as the background.
     */
    fun setColorsNoBackground(vararg colors: Int): LBProgressbar {
        val newColor = IntArray(colors.size + 1)
        for (i in 0 until newColor.size - 1) {
            newColor[i] = colors[i]
        }
        newColor[newColor.size - 1] = Color.parseColor("#ff8e2b")
        this.colors = newColor
        return this
    }
}
