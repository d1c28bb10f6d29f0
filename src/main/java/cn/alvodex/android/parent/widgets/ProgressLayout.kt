/*
 * Inflates a layout with a name label, a total count, a percentage label and two
 * RoundCornerProgressBar views, and fills them from report data. setProgressData walks the grade
 * entries and keeps a running sum of their percent values. It assigns each sum to a bar's progress
 * or secondary progress according to the entry's text. It then sets both bars' height and passes
 * the final sum to setProgressNumber, which shows it as a label and slides that label along the
 * second bar once layout sizes are known. The public setters return this for chaining.
 */
package cn.alvodex.android.parent.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.TeachingMaterialKnowledgeData
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar

/**
 * 教材情况报告 - 粒度进度条
 */
class ProgressLayout : LinearLayout {
    private lateinit var view: View

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with attachToRoot true returns this layout itself, so view is the root that
        // the inflated children were added to.
        view = LayoutInflater.from(context).inflate(R.layout.layout_progress, this, true)
    }

    /**
     * 进度条的名称
     */
    fun setProgressName(name: String): ProgressLayout {
        val tv_name = view.findViewById(R.id.tv_name) as TextView
        tv_name.text = name
        return this
    }

    /**
     * 该粒度的总数
     */
    fun setTotal(number: Int): ProgressLayout {
        val tv_all_number = view.findViewById(R.id.tv_all_number) as TextView
        val allNumber = "$number 个"
        tv_all_number.text = allNumber
        return this
    }

    /**
     * 通过占比设置进度
     */
    private fun setProgressNumber(number: Int) {
        // Values over 100 are cut to 100 for both the label text and its offset; negative values
        // pass through unchanged.
        var number = number
        if (number > 100) {
            number = 100
        }
        val tv_progress_number = view.findViewById(R.id.tv_progress_number) as TextView
        tv_progress_number.visibility = View.VISIBLE
        tv_progress_number.text = "$number %"
        val rcp_progress_two = view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
        val finalNumber = number
        // Widths are zero until layout, so the offset is computed in a global layout listener,
        // which runs again on each later layout pass.
        rcp_progress_two.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rcp_progress_two =
                        view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
                    val progressBarWidth = rcp_progress_two.width
                    val tv_progress_number = view.findViewById(R.id.tv_progress_number) as TextView
                    // The label can travel only the bar width minus its own width, so it stays
                    // inside the bar; for example, a bar of 400, a label of 40 and a number of 60
                    // give translationX 216.
                    val slideWidth = progressBarWidth - tv_progress_number.width
                    tv_progress_number.translationX =
                        (slideWidth * finalNumber / 100f)
                }
            })
    }

    /**
     * 通过数据设置进度
     *
     * @param content .. 传递进来的数据
     * @param position .. 粒度
     */
    fun setProgressData(
        content: TeachingMaterialKnowledgeData.ReportData.ContentData,
        position: Int
    ): ProgressLayout {
        // Each case sums percent in list order, so every bar gets the cumulative total up to and
        // including its entry. For example, position 0 with A_PLUS 20, A 30 and B 10 in that order
        // gives bar two progress 20, bar two secondary 50, bar one 60 and a label of 60 %.
        val listData = content.grade
        var progress = 0
        // Position 0 uses the A_PLUS/A/B grades and the taller d10 bars, and positions 1 and 2 use
        // master/understand/know with d5 bars. Any other position leaves the bars untouched but
        // still shows the label, as 0 %.
        when (position) {
            0 -> {
                if (listData != null) {
                    for (itemData in listData) {
                        // Entries whose text matches no case still add to the running sum, so they
                        // raise every later bar value and the label.
                        progress += itemData.percent
                        when (itemData.text) {
                            "A" -> {
                                val rcp_progress_two =
                                    view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
                                rcp_progress_two.secondaryProgress = progress.toFloat()
                                rcp_progress_two.secondaryProgressColor =
                                    context.resources.getColor(R.color.c_FF7B7B)
                            }
                            "A_PLUS" -> {
                                val rcp_progress_two =
                                    view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
                                rcp_progress_two.progress = progress.toFloat()
                                rcp_progress_two.progressColor =
                                    context.resources.getColor(R.color.c_FC3232)

                            }
                            "B" -> {
                                val rcp_progress_one =
                                    view.findViewById(R.id.rcp_progress_one) as RoundCornerProgressBar
                                rcp_progress_one.progress = progress.toFloat()
                                rcp_progress_one.progressColor =
                                    context.resources.getColor(R.color.c_CCCCCC)
                            }
                            else -> {
                            }
                        }
                    }
                }
                setProgressBarHeight(context.resources.getDimensionPixelOffset(R.dimen.d10))
            }
            1, 2 -> {
                if (listData != null) {
                    for (itemData in listData) {
                        progress += itemData.percent
                        when (itemData.text) {
                            "understand" -> {
                                val rcp_progress_two =
                                    view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
                                rcp_progress_two.secondaryProgress = progress.toFloat()
                                rcp_progress_two.secondaryProgressColor =
                                    context.resources.getColor(R.color.c_ffcc24)
                            }
                            "master" -> {
                                val rcp_progress_two =
                                    view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
                                rcp_progress_two.progress = progress.toFloat()
                                rcp_progress_two.progressColor =
                                    context.resources.getColor(R.color.c_FF9B00)
                            }
                            "know" -> {
                                val rcp_progress_one =
                                    view.findViewById(R.id.rcp_progress_one) as RoundCornerProgressBar
                                rcp_progress_one.progress = progress.toFloat()
                                rcp_progress_one.progressColor =
                                    context.resources.getColor(R.color.c_CCCCCC)
                            }
                            else -> {
                            }
                        }
                    }
                }
                setProgressBarHeight(context.resources.getDimensionPixelOffset(R.dimen.d5))
            }
            else -> {
            }
        }
        //添加进度
        setProgressNumber(progress)
        return this
    }

    /**
     * 设置进度条的高度
     */
    private fun setProgressBarHeight(height: Int) {
        val rcp_progress_one = view.findViewById(R.id.rcp_progress_one) as RoundCornerProgressBar
        // The same LayoutParams object is then set on bar two, so both bars share this height and
        // all of bar one's other layout params.
        val layoutParams = rcp_progress_one.layoutParams
        layoutParams.height = height
        rcp_progress_one.layoutParams = layoutParams
        val rcp_progress_two = view.findViewById(R.id.rcp_progress_two) as RoundCornerProgressBar
        rcp_progress_two.layoutParams = layoutParams
    }
}
