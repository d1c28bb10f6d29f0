/*
 * Fills one micro-course row per PaperCourse in dataList with a finish marker, title, knowledge
 * text, a divider and the reviewing teacher's avatar. The showFinishState value given at
 * construction decides whether the marker is shown for every row. Each course's finished flag
 * chooses the marker's icon.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.ext.loadUrl
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.PaperCourse
import cn.alvodex.android.parent.utils.CourseU
import cn.alvodex.android.parent.utils.StringU

import kotlinx.android.synthetic.main.item_child_home_micro_course_adapter.view.*

class ChildHomeMicroCourseAdapter(
    context: Context,
    /**
     * 微课进度列表是否显示进度标识
     */
    private var showFinishState: Boolean = false
) :
    BaseRecyclerViewAdapter<PaperCourse, ChildHomeMicroCourseAdapter.ViewHolder>(
        context
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_child_home_micro_course_adapter, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val paperCourse = dataList[position]
        /**
         * Visibility and icon are both set on every bind, so a recycled row does not keep the
         * previous course's marker state.
         */
        holder.itemView.mIvMicroCourseFinish.setVisible(showFinishState)
        holder.itemView.mIvMicroCourseFinish.setImageResource(if (paperCourse.finished) R.drawable.icon_circle_finish else R.drawable.icon_circle_not_finish)
        holder.itemView.mTvMicroCourseTitle.text = CourseU.getPaperCourseName(paperCourse)
        holder.itemView.mTvMicroCourseKnowledge.text = CourseU.getPaperCourseKnowledge(paperCourse)
        /**
         * The divider is hidden on the row whose isLastItem is true, so no line follows the final
         * course. That flag comes from the model, not from the position.
         */
        holder.itemView.vMicroLine.setVisible(!paperCourse.isLastItem)

        // 头像
        val user_review_class = paperCourse.user_review_class
        /**
         * The teacher's URL is used only when user_review_class exists and its teacher_figure_url
         * passes the emptiness check. Otherwise the bundled teacher avatar is loaded.
         */
        if (user_review_class != null && StringU.isNotEmpty(user_review_class.teacher_figure_url)) {
            holder.itemView.mIvMicroAvatar.loadUrl(user_review_class.teacher_figure_url!!)
        } else {
            holder.itemView.mIvMicroAvatar.loadUrlRes(R.drawable.icon_micro_teacher_avatar)
        }
    }
}
