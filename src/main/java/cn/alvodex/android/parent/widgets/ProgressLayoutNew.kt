/*
 * Draws a two-bar progress display for a knowledge item's grade breakdown, with a percentage label
 * over it. setProgressData walks the grade list and keeps a running total of percentages, so each
 * bar segment ends at the cumulative value reached so far. The position decides which grade labels
 * are matched and how tall the bars are. The final total goes to setProgressNumber, which places
 * the label once the bars have been laid out. The method returns the layout itself so calls can be
 * chained.
 */
package cn.alvodex.android.parent.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.TeachingMaterialKnowledge
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar

class ProgressLayoutNew(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * With attachToRoot set to true, inflate returns the root, so view is this layout itself.
     */
    private var view: View = LayoutInflater.from(context).inflate(R.layout.layout_progress_new, this, true)
    private fun setProgressNumber(number: Int) {
        // Only values above 100 are capped; a negative total passes through unchanged.
        val percent = if (number > 100) 100 else number
        view.findViewById<TextView>(R.id.tv_progress_number).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_progress_number).text = "$percent %"
        // The widths are zero until layout runs, so the label offset is computed in a layout
        // callback.
        view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Sliding the label across the width left over beside it keeps it inside
                        // the bar; for example percent 40, bar 500 px and label 60 px give 40 *
                        // 440 / 100 = 176 px.
                        val arrowX = (percent * (view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).width - view.findViewById<TextView>(R.id.tv_progress_number).width) / 100f)
                        view.findViewById<TextView>(R.id.tv_progress_number).translationX = arrowX
                    }
                }
        )
    }

    fun setProgressData(content: TeachingMaterialKnowledge.ContentData, position: Int): ProgressLayoutNew {
        // The totals are cumulative in list order; for example B 20, A 30, A_PLUS 10 sets bar one
        // to 20, bar two's secondary to 50 and its primary to 60, and shows "60 %".
        var sum = 0
        val grade = content.grade
        // Any other position updates no bar and leaves the total at 0, so the label shows "0 %".
        when (position) {
            0 -> {
                // A null grade list skips the loop and the total stays 0.
                grade?.forEach {
                    sum += it.percent
                    // Grades with unmatched text still add to the total.
                    when (it.text) {
                        "B" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).progress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).progressColor = resources.getColor(R.color.c_cccccc)
                        }
                        "A" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).secondaryProgress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).secondaryProgressColor = resources.getColor(R.color.a_color)
                        }
                        "A_PLUS" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).progress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).progressColor = resources.getColor(R.color.a_plus_color)
                        }
                    }
                }
                setProgressBarHeight(resources.getDimensionPixelOffset(R.dimen.d10))
            }
            1, 2 -> {
                grade?.forEach {
                    sum += it.percent
                    when (it.text) {
                        "know" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).progress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).progressColor = resources.getColor(R.color.c_cccccc)
                        }
                        "understand" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).secondaryProgress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).secondaryProgressColor = resources.getColor(R.color.c_FFCC24)
                        }
                        "master" -> {
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).progress = sum
                            view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).progressColor = resources.getColor(R.color.c_FF9B00)
                        }

                    }
                }
                setProgressBarHeight(resources.getDimensionPixelOffset(R.dimen.d5))
            }
        }
        setProgressNumber(sum)
        return this
    }

    /**
     * Both bars receive the same params object, so they share one height.
     */
    private fun setProgressBarHeight(height: Int) {
        val progressOneParam = view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).layoutParams
        progressOneParam.height = height
        view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_one).layoutParams = progressOneParam
        view.findViewById<RoundCornerProgressBar>(R.id.rcp_progress_two).layoutParams = progressOneParam
    }

}
