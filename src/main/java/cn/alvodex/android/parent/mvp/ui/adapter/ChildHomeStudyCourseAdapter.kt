/*
 * Fills one synchronous-course row per PaperCourse in dataList with a finish marker, title,
 * knowledge text, a cover image and a divider. The row logic matches the micro-course adapter,
 * except that a cover is loaded through GlideUtils instead of a teacher avatar. showFinishState,
 * fixed at construction, decides whether the marker appears. Each course's finished flag picks its
 * icon, and isLastItem hides the divider on the final course.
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
import cn.alvodex.android.parent.model.PaperCourse
import cn.alvodex.android.parent.utils.CourseU
import cn.alvodex.android.parent.utils.GlideUtils
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform

import kotlinx.android.synthetic.main.item_child_home_study_course_adapter.view.*

class ChildHomeStudyCourseAdapter(
    context: Context,
    /**
     * 同步课程进度列表是否显示完成标识
     */
    private var showFinishState: Boolean = false
) :
    BaseRecyclerViewAdapter<PaperCourse, ChildHomeStudyCourseAdapter.ViewHolder>(
        context
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_child_home_study_course_adapter, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val paperCourse = dataList[position]
        /**
         * Visibility and icon are both set on every bind, so a recycled row does not keep the
         * previous course's marker.
         */
        holder.itemView.mIvStudyCourseFinish.setVisible(showFinishState)
        holder.itemView.mIvStudyCourseFinish.setImageResource(if (paperCourse.finished) R.drawable.icon_circle_finish else R.drawable.icon_circle_not_finish)
        //课程名
        holder.itemView.mTvStudyCourseTitle.text = CourseU.getPaperCourseName(paperCourse)
        // 知识点
        holder.itemView.mTvStudyCourseKnowledge.text = CourseU.getPaperCourseKnowledge(paperCourse)
        // 封面
        val pagerCourseCover = CourseU.getPaperCourseCover(paperCourse)
        /**
         * Both branches call the same loader with 5f and CornerType.ALL, so the cover gets the
         * same treatment whether it comes from the course's cover URL or from the bundled
         * course_default_no_course drawable.
         */
        if (StringU.isNotEmpty(pagerCourseCover)) {
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(
                mContext, pagerCourseCover,
                holder.itemView.mIvStudyCourseCover, 5f, GlideRoundedCornersTransform.CornerType.ALL
            )
        } else {
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(
                mContext,
                R.drawable.course_default_no_course,
                holder.itemView.mIvStudyCourseCover,
                5f,
                GlideRoundedCornersTransform.CornerType.ALL
            )
        }
        //线
        holder.itemView.vLine.setVisible(!paperCourse.isLastItem)
    }
}
