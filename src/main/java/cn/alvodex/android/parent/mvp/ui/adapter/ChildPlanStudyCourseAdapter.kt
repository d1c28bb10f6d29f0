/*
 * Binds a list of AuxiliaryCourse entries into rows that show a title, one syllabus knowledge
 * point, a cover image and a divider. onCreateViewHolder inflates each row, and onBindViewHolder
 * fills it from dataList. Values on the course itself win over the same values in its nested
 * courseInfo.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.AuxiliaryCourse
import cn.alvodex.android.parent.utils.CourseU
import cn.alvodex.android.parent.utils.GlideUtils
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform
import kotlinx.android.synthetic.main.item_child_plan_study_course_adapter.view.*

/**
 * DESCRIPTION：孩子学习计划列表
 */
class ChildPlanStudyCourseAdapter(context: Context) : BaseRecyclerViewAdapter<AuxiliaryCourse,
        ChildPlanStudyCourseAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildPlanStudyCourseAdapter.ViewHolder {
        return ChildPlanStudyCourseAdapter.ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_child_plan_study_course_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ChildPlanStudyCourseAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val course = dataList[position]
        val courseInfo = course.courseInfo
        // A non-empty paperName wins over courseInfo.courseName. If neither is usable, the title
        // is set to empty text so a recycled row does not keep an older title.
        when {
            StringU.isNotEmpty(course.paperName) -> holder.itemView.mTvStudyCourseTitle.text = course.paperName
            courseInfo != null && StringU.isNotEmpty(courseInfo.courseName) -> holder.itemView.mTvStudyCourseTitle.text = courseInfo.courseName
            else -> holder.itemView.mTvStudyCourseTitle.text = ""
        }
        when {
            // Each list is checked as non-empty before the !! access, and only its first element
            // is shown, after the fixed prefix.
            ListU.notEmpty(course.nationalKnowledge) -> holder.itemView.mTvStudyCourseKnowledge.text = "大纲知识点：${course.nationalKnowledge!![0]}"
            courseInfo != null && ListU.notEmpty(courseInfo.nationalKnowledge) -> holder.itemView.mTvStudyCourseKnowledge.text = "大纲知识点：${courseInfo.nationalKnowledge!![0]}"
            else -> holder.itemView.mTvStudyCourseKnowledge.text = ""
        }

        // An empty cover URL falls back to the bundled default drawable. Both branches crop to the
        // centre with a 5f radius on all corners.
        val pagerCourseCover = CourseU.getPaperCourseCover(course)
        if (StringU.isNotEmpty(pagerCourseCover)) {
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(mContext,
                    pagerCourseCover,
                    holder.itemView.mIvStudyCourseCover,
                    5f,
                    GlideRoundedCornersTransform.CornerType.ALL)
        } else {
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(mContext,
                    R.drawable.course_default_no_course,
                    holder.itemView.mIvStudyCourseCover,
                    5f,
                    GlideRoundedCornersTransform.CornerType.ALL)
        }
        // The divider is hidden when the course is marked as the last item, so the final row has
        // no line below it.
        holder.itemView.vLine.setVisible(!(course.isLastItem))
    }

    // Holds no view fields; binding reaches the row views through synthetic properties on
    // itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
