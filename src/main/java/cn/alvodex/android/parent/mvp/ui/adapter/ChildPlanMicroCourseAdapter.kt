/*
 * Binds AuxiliaryCourse items to rows of the micro-course list. onCreateViewHolder inflates one
 * row layout per holder, and onBindViewHolder reads the item at the position from the inherited
 * dataList to fill the title, knowledge point, teacher avatar and divider. Every view gets a value
 * in every branch, so a recycled row never keeps text or images from an earlier item.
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
import cn.alvodex.android.parent.model.AuxiliaryCourse
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.StringU

import kotlinx.android.synthetic.main.item_child_plan_micro_course_adapter.view.*

class ChildPlanMicroCourseAdapter(context: Context) : BaseRecyclerViewAdapter<AuxiliaryCourse, ChildPlanMicroCourseAdapter.ViewHolder>(context) {
    // The row is inflated with attachToRoot false, so the RecyclerView can attach it itself. The
    // inflater comes from the inherited mContext.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_plan_micro_course_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model: AuxiliaryCourse = dataList[position]
        val onlineCourseInfo = model.courseInfo
        when {
            // The item's own paperName wins over courseInfo. For example, an empty paperName with
            // courseName "X" shows "X". If both are empty, the title is set to an empty string.
            StringU.isNotEmpty(model.paperName) -> holder.itemView.mTvMicroCourseTitle.text = model.paperName
            onlineCourseInfo != null && StringU.isNotEmpty(onlineCourseInfo.courseName) -> holder.itemView.mTvMicroCourseTitle.text = onlineCourseInfo.courseName
            else -> holder.itemView.mTvMicroCourseTitle.text = ""
        }

        when {
            // Only the first knowledge entry is shown, after a fixed prefix. The lookup order
            // matches the title: the item's own list first, then courseInfo's list.
            ListU.notEmpty(model.nationalKnowledge) -> holder.itemView.mTvMicroCourseKnowledge.text = "大纲知识点：${model.nationalKnowledge!![0]}"
            onlineCourseInfo != null && ListU.notEmpty(onlineCourseInfo.nationalKnowledge) -> holder.itemView.mTvMicroCourseKnowledge.text = "大纲知识点：${onlineCourseInfo.nationalKnowledge!![0]}"
            else -> holder.itemView.mTvMicroCourseKnowledge.text = ""
        }

        // A non-empty avatars value is loaded as a URL. Otherwise the bundled teacher drawable
        // replaces any image left by a recycled row.
        if (StringU.isNotEmpty(model.avatars)) {
            holder.itemView.mIvMicroAvatar.loadUrl(model.avatars!!)
        } else {
            holder.itemView.mIvMicroAvatar.loadUrlRes(R.drawable.icon_micro_teacher_avatar)
        }

        // The divider is hidden from the item's isLastItem flag, not from the position, so whoever
        // fills dataList must set that flag.
        holder.itemView.vMicroLine.setVisible(!model.isLastItem)

    }

    // The holder keeps no fields, because views are reached through the synthetic properties on
    // itemView.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
