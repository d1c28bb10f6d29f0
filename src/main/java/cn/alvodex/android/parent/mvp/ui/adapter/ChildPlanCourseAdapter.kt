/*
 * Binds ScheduleCoursePlan entries into rows. Each row shows a date, a course count and up to six
 * course-category sections. For each category, onBindViewHolder shows its section only when the
 * category is non-null and its scheduleList passes ListU.notEmpty. It then fills the topic and
 * description text and attaches a new nested adapter with a vertical LinearLayoutManager. Online
 * categories use ChildPlanOrHomeOnlineCourseAdapter, knowledge, word and reading use
 * ChildPlanStudyCourseAdapter, and the micro category uses ChildPlanMicroCourseAdapter.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.AuxiliaryCourse
import cn.alvodex.android.parent.model.OnlineCourse
import cn.alvodex.android.parent.model.ScheduleCoursePlan
import cn.alvodex.android.parent.utils.ListU
import kotlinx.android.synthetic.main.item_child_plan_course_adapter.view.*

class ChildPlanCourseAdapter(context: Context) : BaseRecyclerViewAdapter<ScheduleCoursePlan, ChildPlanCourseAdapter.ViewHolder>(context) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Inflating against parent with attachToRoot false gives the row its parent's layout params
    // while leaving attachment to RecyclerView.
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_child_plan_course_adapter, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ChildPlanCourseAdapter.ViewHolder, position: Int) {
    // The base class binding runs before this method writes the row's own views.
    super.onBindViewHolder(holder, position)
    val scheduleCoursePlan = dataList[position]
    holder.itemView.mTvPlanTime.text = scheduleCoursePlan.date
    // The count is inserted into fixed text, so a courseAmount of 3 gives "需要学习3课".
    holder.itemView.mTvPlanStudyCourse.text = "需要学习${scheduleCoursePlan.courseAmount}课"
    //微班课课程
    val classSmall = scheduleCoursePlan.courseClassSmall
    // Both the null check and the non-empty check must pass, so a category with an empty schedule
    // is hidden the same way as a missing one.
    if (classSmall != null && ListU.notEmpty(classSmall.scheduleList)) {
      holder.itemView.mLlPlanSmall.setVisible(true)
      holder.itemView.mVPlanSmall.setVisible(true)
      holder.itemView.mTvPlanSmallType.text = classSmall.classTopic
      holder.itemView.mTvPlanSmallTitle.text = classSmall.classTypeDesc
      // A new nested adapter and layout manager are created on every bind, so nothing from a
      // previous row's nested list carries over.
      val adapter = ChildPlanOrHomeOnlineCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanSmall.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanSmall.adapter = this
        setData(classSmall.scheduleList as MutableList<OnlineCourse>)
      }
    } else {
      // Hiding is reset explicitly because a recycled holder may still show this section from the
      // row it last displayed.
      holder.itemView.mLlPlanSmall.setVisible(false)
      holder.itemView.mVPlanSmall.setVisible(false)
    }

    //大班课听说课程
    val classCNFN = scheduleCoursePlan.courseClassOpen
    // This block uses the same show-or-hide pattern as the one above, applied to courseClassOpen
    // and its own set of views.
    if (classCNFN != null && ListU.notEmpty(classCNFN.scheduleList)) {
      holder.itemView.mLlPlanCNFN.setVisible(true)
      holder.itemView.mVPlanCNFN.setVisible(true)
      holder.itemView.mTvPlanCNFNType.text = classCNFN.classTopic
      holder.itemView.mTvPlanCNFNTitle.text = classCNFN.classTypeDesc
      val adapter = ChildPlanOrHomeOnlineCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanCNFN.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanCNFN.adapter = this
        setData(classCNFN.scheduleList as MutableList<OnlineCourse>)
      }
    } else {
      holder.itemView.mLlPlanCNFN.setVisible(false)
      holder.itemView.mVPlanCNFN.setVisible(false)
    }

    //1v1课程
    val class_1P = scheduleCoursePlan.courseClass_1P
    // This block repeats the same pattern for courseClass_1P.
    if (class_1P != null && ListU.notEmpty(class_1P.scheduleList)) {
      holder.itemView.mLlPlanOneToOne.setVisible(true)
      holder.itemView.mVPlanOneToOne.setVisible(true)
      holder.itemView.mTvPlanOneToOneType.text = class_1P.classTopic
      holder.itemView.mTvPlanOneToOneTitle.text = class_1P.classTypeDesc
      val adapter = ChildPlanOrHomeOnlineCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanOneToOne.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanOneToOne.adapter = this
        setData(class_1P.scheduleList as MutableList<OnlineCourse>)
      }
    } else {
      holder.itemView.mLlPlanOneToOne.setVisible(false)
      holder.itemView.mVPlanOneToOne.setVisible(false)
    }

    //思维课课程
    val courseKnowledge = scheduleCoursePlan.courseKnowledge
    // The knowledge, word and reading sections use ChildPlanStudyCourseAdapter and first flag the
    // last schedule entry.
    if (courseKnowledge != null && ListU.notEmpty(courseKnowledge.scheduleList)) {
      holder.itemView.mLlPlanKnowledge.setVisible(true)
      holder.itemView.mVPlanKnowledge.setVisible(true)
      holder.itemView.mTvPlanKnowledgeTitleType.text = courseKnowledge.classTopic
      holder.itemView.mTvPlanKnowledgeTitle.text = courseKnowledge.classTypeDesc
      val adapter = ChildPlanStudyCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanKnowledge.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanKnowledge.adapter = this
        // The non-null assertion relies on the condition above having already checked
        // scheduleList.
        val scheduleList = courseKnowledge.scheduleList!!
        scheduleList.apply {
          // The flag is set on the model object itself, so it persists across rebinds. With three
          // entries, only index 2 is set to true here, and earlier entries are not reset to false.
          this[this.size - 1].isLastItem = true
        }
        // The flagged list is handed to the nested adapter after the layout manager and adapter
        // are attached to the RecyclerView.
        setData(scheduleList as MutableList<AuxiliaryCourse>)
      }
    } else {
      holder.itemView.mLlPlanKnowledge.setVisible(false)
      holder.itemView.mVPlanKnowledge.setVisible(false)
    }

    //word课程
    val courseWord = scheduleCoursePlan.courseWord
    // The word section follows the knowledge section's steps, including the last-item flag.
    if (courseWord != null && ListU.notEmpty(courseWord.scheduleList)) {
      holder.itemView.mLlPlanWord.setVisible(true)
      holder.itemView.mVPlanWord.setVisible(true)
      holder.itemView.mTvPlanWordType.text = courseWord.classTopic
      holder.itemView.mTvPlanWordTitle.text = courseWord.classTypeDesc
      val adapter = ChildPlanStudyCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanWord.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanWord.adapter = this
        val scheduleList = courseWord.scheduleList!!
        scheduleList.apply {
          this[this.size - 1].isLastItem = true
        }
        setData(scheduleList as MutableList<AuxiliaryCourse>)
      }
    } else {
      holder.itemView.mLlPlanWord.setVisible(false)
      holder.itemView.mVPlanWord.setVisible(false)
    }

    //阅读课程
    val courseReading = scheduleCoursePlan.courseReading
    // The reading section follows the same steps for courseReading.
    if (courseReading != null && ListU.notEmpty(courseReading.scheduleList)) {
      holder.itemView.mLlPlanReading.setVisible(true)
      holder.itemView.mVPlanReading.setVisible(true)
      holder.itemView.mTvPlanReadingType.text = courseReading.classTopic
      holder.itemView.mTvPlanReadingTitle.text = courseReading.classTypeDesc
      val adapter = ChildPlanStudyCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanReading.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanReading.adapter = this
        val scheduleList = courseReading.scheduleList!!
        scheduleList.apply {
          this[this.size - 1].isLastItem = true
        }
        setData(scheduleList as MutableList<AuxiliaryCourse>)
      }
    } else {
      holder.itemView.mLlPlanReading.setVisible(false)
      holder.itemView.mVPlanReading.setVisible(false)
    }

    //微课课程
    val courseMicro = scheduleCoursePlan.courseKnowledge_1P1
    // The micro section reads courseKnowledge_1P1 and toggles only mLlPlanMicro, since no second
    // view is paired with it here.
    if (courseMicro != null && ListU.notEmpty(courseMicro.scheduleList)) {
      holder.itemView.mLlPlanMicro.setVisible(true)
      holder.itemView.mTvPlanMicroType.text = courseMicro.classTopic
      holder.itemView.mTvPlanMicroTitle.text = courseMicro.classTypeDesc
      val adapter = ChildPlanMicroCourseAdapter(mContext)
      with(adapter) {
        holder.itemView.mRvPlanMicro.layoutManager = LinearLayoutManager(mContext)
        holder.itemView.mRvPlanMicro.adapter = this
        val scheduleList = courseMicro.scheduleList!!
        scheduleList.apply {
          // The last micro entry is flagged the same way before the list is handed to
          // ChildPlanMicroCourseAdapter.
          this[this.size - 1].isLastItem = true
        }
        setData(scheduleList as MutableList<AuxiliaryCourse>)
      }
    } else {
      // Only the container is hidden, which matches the show branch that made only that view
      // visible.
      holder.itemView.mLlPlanMicro.setVisible(false)
    }

  }

  // The holder keeps no fields. Binding reaches child views through synthetic properties on
  // itemView.
  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
