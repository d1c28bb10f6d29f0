/*
 * Binds each PaperCourse into a list row that shows a numbered knowledge point, a star rating, a
 * listening score bar, an optional writing score bar and an optional three-step review indicator.
 * onBindViewHolder sets every view from the item at the given position, and it also resets views
 * that only some items use, because rows are recycled. After each nonzero score is set, a delayed
 * post reads the bar's width and a second post shifts the score label so it trails the filled part
 * of the bar. showFNTabColor is called from the review branch to highlight the label that matches
 * the review progress.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.PaperCourse
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.utils.StringU
import kotlinx.android.synthetic.main.item_child_today_knowledge_adapter.view.*

class ChildTodayKnowledgeAdapter(context: Context) : BaseRecyclerViewAdapter<PaperCourse, ChildTodayKnowledgeAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the
        // returned view itself.
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_today_knowledge_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ChildTodayKnowledgeAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val paperCourse = dataList[position]
        // The label is 1-based, so position 0 shows 知识点1.
        holder.itemView.mTvKnowledgeCount.text = "知识点${position + 1}"
        if (StringU.isNotEmpty(paperCourse.key_knowledge)) {
            holder.itemView.mTvKnowledge.text = paperCourse.key_knowledge!!
        } else {
            holder.itemView.mTvKnowledge.text = ""
        }
        holder.itemView.mRatingBar.rating = paperCourse.total_completion_grade.toFloat()
        val listen = paperCourse.completion_grade_score
        holder.itemView.mPbListen.progress = listen.toFloat()
        // The label is built by SpannableU from the score and the suffix 分, with the same colour
        // passed for both parts.
        holder.itemView.mTvListenResult.text = SpannableU.spannableTextColor(listen.toString(), Color.parseColor("#000000"), false, "分", Color.parseColor("#000000"), false, 1f)
        // A zero score skips the measuring step and only resets the label's shift.
        if (listen != 0) {
            // Shift the score label so that it follows the end of the progress bar
            holder.itemView.mPbListen.postDelayed({
                var pbWidth = holder.itemView.mPbListen.width
                var curProgress = holder.itemView.mPbListen.progress
                holder.itemView.mTvListenResult.post {
                    // For example, a 400 px bar at progress 60 gives childWidth 240, and a label
                    // 80 px wide is shifted by 160 so its right edge meets the end of the fill. If
                    // the fill is narrower than the label, the shift is 0.
                    val childWidth = pbWidth * curProgress.toFloat() / 100f
                    val maxWidth = holder.itemView.mTvListenResult.width.toFloat()
                    if (childWidth > maxWidth) {
                        holder.itemView.mTvListenResult.translationX = childWidth - maxWidth
                    } else {
                        holder.itemView.mTvListenResult.translationX = 0f
                    }
                }
            }, 50)
        } else {
            // The shift is reset because a recycled row may still carry a translation from an
            // earlier item.
            holder.itemView.mTvListenResult.post { holder.itemView.mTvListenResult.translationX = 0f }
        }
        // The writing bar appears only for paper items and is hidden for all other items.
        if (paperCourse.is_paper) {
            holder.itemView.mRlWrite.setVisible(true)
            val write = paperCourse.paper_rate_score
            holder.itemView.mPbWrite.progress = write.toFloat()
            holder.itemView.mTvWriteResult.text = SpannableU.spannableTextColor(write.toString(), Color.parseColor("#000000"), false, "分", Color.parseColor("#000000"), false, 1f)
            if (write != 0) {
                // This uses the same measure-then-shift steps as the listening label, but it reads
                // mPbWrite and mTvWriteResult.
                holder.itemView.mPbWrite.postDelayed({
                    var pbWidth = holder.itemView.mPbWrite.width
                    var curProgress = holder.itemView.mPbWrite.progress
                    holder.itemView.mTvWriteResult.post {
                        val childWidth = pbWidth * curProgress.toFloat() / 100f
                        val maxWidth = holder.itemView.mTvWriteResult.width.toFloat()
                        if (childWidth > maxWidth) {
                            holder.itemView.mTvWriteResult.translationX = childWidth - maxWidth
                        } else {
                            holder.itemView.mTvWriteResult.translationX = 0f
                        }
                    }
                }, 50)
            } else {
                holder.itemView.mTvWriteResult.post {
                    holder.itemView.mTvWriteResult.translationX = 0f
                }
            }
        } else {
            holder.itemView.mRlWrite.setVisible(false)
        }
        val courseToPractice = paperCourse.user_review_class
        // The review block is shown only when review_class is true, and its bar takes one of the
        // steps 0 to 3.
        if (paperCourse.review_class) {
            holder.itemView.mRlFN.setVisible(true)
            if (courseToPractice != null && StringU.isNotEmpty(courseToPractice.comment)) {
                val comment = courseToPractice.comment
                // GREAT maps to step 2 and highlights the middle label, and EXCELLENT maps to step
                // 3 and highlights the third label. Any other non-empty comment maps to step 1 and
                // highlights the first label.
                when (comment) {
                    "GREAT" -> {
                        holder.itemView.mPbFNUse.progress = 2f
                        showFNTabColor(holder, false, true, false)
                    }
                    "EXCELLENT" -> {
                        holder.itemView.mPbFNUse.progress = 3f
                        showFNTabColor(holder, false, false, true)
                    }
                    else -> {
                        holder.itemView.mPbFNUse.progress = 1f
                        showFNTabColor(holder, true, false, false)
                    }
                }
            } else {
                // A null review or an empty comment leaves the bar at 0, with every label grey.
                holder.itemView.mPbFNUse.progress = 0f
                showFNTabColor(holder, false, false, false)
            }
        } else {
            holder.itemView.mRlFN.setVisible(false)
        }
    }

    // Each flag makes its label black and bold, or grey and normal when false. Every caller here
    // passes at most one true flag.
    fun showFNTabColor(holder: ViewHolder, finishBoolean: Boolean, stableUseBoolean: Boolean, controlBoolean: Boolean) {
        holder.itemView.mTvFinish.setTextColor(if (finishBoolean) {
            ContextCompat.getColor(mContext, R.color.c_000000)
        } else {
            ContextCompat.getColor(mContext, R.color.c_999999)
        })
        holder.itemView.mTvFinish.typeface = if (finishBoolean) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)

        holder.itemView.mTvUse.setTextColor(if (stableUseBoolean) {
            ContextCompat.getColor(mContext, R.color.c_000000)
        } else {
            ContextCompat.getColor(mContext, R.color.c_999999)
        })
        holder.itemView.mTvUse.typeface = if (stableUseBoolean) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)

        holder.itemView.mTvControl.setTextColor(if (controlBoolean) {
            ContextCompat.getColor(mContext, R.color.c_000000)
        } else {
            ContextCompat.getColor(mContext, R.color.c_999999)
        })
        holder.itemView.mTvControl.typeface = if (controlBoolean) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)

    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
