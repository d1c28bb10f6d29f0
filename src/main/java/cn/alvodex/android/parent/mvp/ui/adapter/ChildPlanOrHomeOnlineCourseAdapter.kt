/*
 * Binds OnlineCourse items to course rows. The constructor flag showFinishState decides whether
 * the finished/not-finished icon appears at all. onBindViewHolder reads dataList in order: finish
 * icon, then courseInfo (title, knowledge point, cover), then start time, then teacherInfo (name,
 * tag, avatar). Each view is assigned on every branch, including when courseInfo or teacherInfo is
 * null, so recycled rows show nothing stale.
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
import cn.alvodex.android.parent.ext.setVisibleNotInVisible
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.model.OnlineCourse
import cn.alvodex.android.parent.utils.GlideUtils
import cn.alvodex.android.parent.utils.JodaTimeU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform

import kotlinx.android.synthetic.main.item_child_plan_online_course_adapter.view.*

class ChildPlanOrHomeOnlineCourseAdapter(context: Context, private var showFinishState: Boolean = false) : BaseRecyclerViewAdapter<OnlineCourse, ChildPlanOrHomeOnlineCourseAdapter.ViewHolder>(context) {

    // The row is inflated without attaching it, and the RecyclerView adds it later.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_plan_online_course_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model: OnlineCourse = dataList[position]

        with(holder.itemView) {
            // The icon is visible only when the adapter was built with showFinishState true, which
            // defaults to false. Its image is still chosen from flagConsume on every bind.
            mIvOnlineCourseFinish.setVisible(showFinishState)
            mIvOnlineCourseFinish.setImageResource(if (model.flagConsume) R.drawable.icon_circle_finish else R.drawable.icon_circle_not_finish)
        }

        val classType = model.classType
        val onlineCourseInfo = model.courseInfo

        if (onlineCourseInfo != null) {
            with(holder.itemView) {
                mTvOnlineCourseTitle.text = onlineCourseInfo.courseName
                val nationalKnowledges = onlineCourseInfo.nationalKnowledge
                val internationalKnowledges = onlineCourseInfo.internationalKnowledge
                if (StringU.isNotEmpty(classType)) {
                    // The class type decides which knowledge list is shown; other types clear the text
                    when (classType) {
                        "CLASS_OPEN_PROMOTION", "CLASS_OPEN_CN", "CLASS_OPEN_MASTER", "CLASS_SMALL_CN" -> {
                            // Only the first entry is shown. For example, classType
                            // "CLASS_SMALL_CN" with nationalKnowledge ["a","b"] shows the prefix
                            // followed by "a". An empty or null list clears the text.
                            if (ListU.notEmpty(nationalKnowledges)) {
                                mTvOnlineCourseKnowledge.text = "语言点：${nationalKnowledges!![0]}"
                            } else {
                                mTvOnlineCourseKnowledge.text = ""
                            }
                        }
                        "COURSE_FOREIGN_1P", "COURSE_FOREIGN_4P", "CLASS_SMALL_US" -> {
                            // For these class types the international list is read instead. So
                            // "CLASS_SMALL_US" with internationalKnowledge ["c"] shows the prefix
                            // followed by "c".
                            if (ListU.notEmpty(internationalKnowledges)) {
                                mTvOnlineCourseKnowledge.text = "语言点：${internationalKnowledges!![0]}"
                            } else {
                                mTvOnlineCourseKnowledge.text = ""
                            }
                        }
                        else -> mTvOnlineCourseKnowledge.text = ""
                    }
                } else {
                    mTvOnlineCourseKnowledge.text = ""
                }
                val cover = onlineCourseInfo.cover
                if (StringU.isNotEmpty(cover)) {
                    // The cover value is appended to the string HttpUrlManager returns for
                    // "Api-image", with no separator added here. For example, cover "x.png"
                    // becomes that base followed by "x.png".
                    val mRequestUrl = HttpUrlManager.get("Api-image") + cover
                    // The image is center-cropped with a 10f radius on all corners. The
                    // placeholder branches use the same settings, so every row's cover is shaped
                    // alike.
                    GlideUtils.loadCourseCoverUrlImageCenterCropCorners(mContext, mRequestUrl, mIvOnlineCourseCover, 10f, GlideRoundedCornersTransform.CornerType.ALL)
                } else {
                    GlideUtils.loadCourseCoverUrlImageCenterCropCorners(mContext, R.drawable.course_default_no_course, mIvOnlineCourseCover, 10f, GlideRoundedCornersTransform.CornerType.ALL)
                }
            }
        } else {
            // With no course info, the cover falls back to the placeholder and the title and
            // knowledge point are cleared, so a recycled row never shows the previous course.
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(mContext, R.drawable.course_default_no_course, holder.itemView.mIvOnlineCourseCover, 10f, GlideRoundedCornersTransform.CornerType.ALL)
            holder.itemView.mTvOnlineCourseTitle.text = ""
            holder.itemView.mTvOnlineCourseKnowledge.text = ""
        }
        // The Joda pattern "HH:mm" gives 24-hour time, so a 2:05 PM start shows as 14:05.
        holder.itemView.mTvOnlineCourseTime.text = JodaTimeU.timeFormat(model.startTime, "HH:mm")

        val onlineCourseTeacher = model.teacherInfo
        if (onlineCourseTeacher != null) {
            if (StringU.isNotEmpty(onlineCourseTeacher.realName)) {
                holder.itemView.mTvOnlineCourseTeacher.text = onlineCourseTeacher.realName.toString()
            } else {
                holder.itemView.mTvOnlineCourseTeacher.text = ""
            }

            val tagSummary = onlineCourseTeacher.tagSummary
            // Only the first tag is displayed. Its view is explicitly shown or hidden in every
            // branch, so a recycled row's tag cannot linger.
            if (ListU.notEmpty(tagSummary)) {
                holder.itemView.mTvOnlineTeacherTag.text = tagSummary!![0]
                holder.itemView.mTvOnlineTeacherTag.setVisibleNotInVisible(true)
            } else {
                holder.itemView.mTvOnlineTeacherTag.setVisibleNotInVisible(false)
            }
        } else {
            // With no teacher, the name is cleared and the tag is hidden, the same as a teacher
            // with no name and no tags.
            holder.itemView.mTvOnlineCourseTeacher.text = ""
            holder.itemView.mTvOnlineTeacherTag.setVisibleNotInVisible(false)
        }

        // The avatar is checked apart from the name block. A null teacher or empty avatars falls
        // back to the same default drawable the micro-course adapter uses.
        if (onlineCourseTeacher != null && StringU.isNotEmpty(onlineCourseTeacher.avatars)) {
            holder.itemView.mIvOnlineCourseAvatar.loadUrl(onlineCourseTeacher.avatars!!)
        } else {
            holder.itemView.mIvOnlineCourseAvatar.loadUrlRes(R.drawable.icon_micro_teacher_avatar)
        }

    }

    // The holder has no fields, because views are read through the synthetic properties on
    // itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
