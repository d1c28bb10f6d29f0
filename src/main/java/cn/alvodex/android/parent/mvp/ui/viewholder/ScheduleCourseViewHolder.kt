/*
 * Binds one day's schedule entry into a list row: a date header, a count of courses to study, and
 * up to seven course sections, each with its own nested RecyclerView. setData treats each section
 * the same way. If its group is non-null and has a non-empty schedule list, the section is shown
 * with a new adapter and a vertical LinearLayoutManager; otherwise it is hidden. Six of the
 * sections have a divider view under them, and the Booleans kept from the later sections decide
 * which divider is hidden at the end. Views are looked up once, in field initializers, and reused
 * on every rebind, so each section sets its visibility in both branches.
 */
package cn.alvodex.android.parent.mvp.ui.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.AuxiliaryCourse
import cn.alvodex.android.parent.model.OnlineCourse
import cn.alvodex.android.parent.model.ScheduleCoursePlan
import cn.alvodex.android.parent.mvp.ui.adapter.ChildPlanMicroCourseAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildPlanOrHomeOnlineCourseAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildPlanStudyCourseAdapter
import cn.alvodex.android.parent.utils.JodaTimeU
import cn.alvodex.android.parent.utils.ListU

import com.jude.easyrecyclerview.adapter.BaseViewHolder

/**
 * The parent ViewGroup and the row layout id are handed to BaseViewHolder, and every field below
 * is found inside the resulting itemView.
 */
class ScheduleCourseViewHolder(parent: ViewGroup)
    : BaseViewHolder<ScheduleCoursePlan>(parent, R.layout.item_child_plan_course_adapter) {

    /**
     * 时间
     */
    private val mTvPlanTime = itemView.findViewById<TextView>(R.id.mTvPlanTime)

    /**
     * 需学习课程
     */
    private val mTvPlanStudyCourse = itemView.findViewById<TextView>(R.id.mTvPlanStudyCourse)

    /**
     * 小班
     */
    private val mLlPlanSmall = itemView.findViewById<LinearLayout>(R.id.mLlPlanSmall)
    /**
     * Each section has the same view group: a container, a topic text, a type-description text, a
     * nested list and, except for the micro section, a divider view.
     */
    private val mTvPlanSmallType = itemView.findViewById<TextView>(R.id.mTvPlanSmallType)
    private val mTvPlanSmallTitle = itemView.findViewById<TextView>(R.id.mTvPlanSmallTitle)
    private val mRvPlanSmall = itemView.findViewById<RecyclerView>(R.id.mRvPlanSmall)
    /**
     * Divider under the small-class section; it is also the one hidden as a fallback when no later
     * section is visible.
     */
    private val mVPlanSmall = itemView.findViewById<View>(R.id.mVPlanSmall)

    /**
     * 中教外教
     */
    private val mLlPlanCNFN = itemView.findViewById<LinearLayout>(R.id.mLlPlanCNFN)
    private val mTvPlanCNFNType = itemView.findViewById<TextView>(R.id.mTvPlanCNFNType)
    private val mTvPlanCNFNTitle = itemView.findViewById<TextView>(R.id.mTvPlanCNFNTitle)
    private val mRvPlanCNFN = itemView.findViewById<RecyclerView>(R.id.mRvPlanCNFN)
    private val mVPlanCNFN = itemView.findViewById<View>(R.id.mVPlanCNFN)

    /**
     * 一对一
     */
    private val mLlPlanOneToOne = itemView.findViewById<LinearLayout>(R.id.mLlPlanOneToOne)
    private val mTvPlanOneToOneType = itemView.findViewById<TextView>(R.id.mTvPlanOneToOneType)
    private val mTvPlanOneToOneTitle = itemView.findViewById<TextView>(R.id.mTvPlanOneToOneTitle)
    private val mRvPlanOneToOne = itemView.findViewById<RecyclerView>(R.id.mRvPlanOneToOne)
    private val mVPlanOneToOne = itemView.findViewById<View>(R.id.mVPlanOneToOne)

    /**
     * 知识点课
     */
    private val mLlPlanKnowledge = itemView.findViewById<LinearLayout>(R.id.mLlPlanKnowledge)
    private val mTvPlanKnowledgeTitleType = itemView.findViewById<TextView>(R.id.mTvPlanKnowledgeTitleType)
    private val mTvPlanKnowledgeTitle = itemView.findViewById<TextView>(R.id.mTvPlanKnowledgeTitle)
    private val mRvPlanKnowledge = itemView.findViewById<RecyclerView>(R.id.mRvPlanKnowledge)
    private val mVPlanKnowledge = itemView.findViewById<View>(R.id.mVPlanKnowledge)

    /**
     * 单词课
     */
    private val mLlPlanWord = itemView.findViewById<LinearLayout>(R.id.mLlPlanWord)
    private val mTvPlanWordType = itemView.findViewById<TextView>(R.id.mTvPlanWordType)
    private val mTvPlanWordTitle = itemView.findViewById<TextView>(R.id.mTvPlanWordTitle)
    private val mRvPlanWord = itemView.findViewById<RecyclerView>(R.id.mRvPlanWord)
    private val mVPlanWord = itemView.findViewById<View>(R.id.mVPlanWord)

    /**
     * 阅读课
     */
    private val mLlPlanReading = itemView.findViewById<LinearLayout>(R.id.mLlPlanReading)
    private val mTvPlanReadingType = itemView.findViewById<TextView>(R.id.mTvPlanReadingType)
    private val mTvPlanReadingTitle = itemView.findViewById<TextView>(R.id.mTvPlanReadingTitle)
    private val mRvPlanReading = itemView.findViewById<RecyclerView>(R.id.mRvPlanReading)
    private val mVPlanReading = itemView.findViewById<View>(R.id.mVPlanReading)

    /**
     * 一对一微课
     */
    private val mLlPlanMicro = itemView.findViewById<LinearLayout>(R.id.mLlPlanMicro)
    private val mTvPlanMicroType = itemView.findViewById<TextView>(R.id.mTvPlanMicroType)
    private val mTvPlanMicroTitle = itemView.findViewById<TextView>(R.id.mTvPlanMicroTitle)
    /**
     * The micro section has no divider field, so only its container is toggled and it never needs
     * a divider hidden.
     */
    private val mRvPlanMicro = itemView.findViewById<RecyclerView>(R.id.mRvPlanMicro)

    /**
     * Runs on every bind, so all views must be reset from scratch here; a recycled row would
     * otherwise keep the previous day's sections and dividers.
     */
    override fun setData(scheduleCoursePlan: ScheduleCoursePlan) {
        // The pattern uses single M and d, so month and day are not zero-padded, e.g. March 5
        // becomes 3月5日.
        mTvPlanTime.text = JodaTimeU.timeStringFormat(scheduleCoursePlan.date, "M月d日")
        mTvPlanStudyCourse.text = "需学习${scheduleCoursePlan.courseAmount}课"

        // run makes the group the receiver, so classTopic, classTypeDesc and scheduleList below
        // read from it; the small section's result is not kept because the divider fallback does
        // not need it.
        scheduleCoursePlan.courseClassSmall.run {
            // The null check comes first, so scheduleList is only read from a non-null group.
            val hasList = this != null && ListU.notEmpty(scheduleList)
            if (this != null && hasList) {
                setVisible(mLlPlanSmall, true)
                setVisible(mVPlanSmall, true)
                mTvPlanSmallType.text = classTopic
                mTvPlanSmallTitle.text = classTypeDesc
                // A new adapter and layout manager are attached on each bind rather than reused,
                // so the nested list only shows this item's schedule.
                val childPlanOnlineCourseAdapter = ChildPlanOrHomeOnlineCourseAdapter(context)
                mRvPlanSmall.layoutManager = LinearLayoutManager(context)
                mRvPlanSmall.adapter = childPlanOnlineCourseAdapter
                // Because of erasure the cast cannot check element types; the list must actually
                // hold OnlineCourse items, or the adapter fails later when it reads one.
                childPlanOnlineCourseAdapter.data = scheduleList as MutableList<OnlineCourse>
            } else {
                setVisible(mLlPlanSmall, false)
                setVisible(mVPlanSmall, false)
            }
        }
        // let only wraps the block so the true or false produced by the run becomes hasOpen, which
        // the divider logic at the end reads.
        val hasOpen = let {
            scheduleCoursePlan.courseClassOpen.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanCNFN, true)
                    setVisible(mVPlanCNFN, true)
                    mTvPlanCNFNType.text = classTopic
                    mTvPlanCNFNTitle.text = classTypeDesc
                    val childPlanOnlineCourseAdapter = ChildPlanOrHomeOnlineCourseAdapter(context)
                    mRvPlanCNFN.layoutManager = LinearLayoutManager(context)
                    mRvPlanCNFN.adapter = childPlanOnlineCourseAdapter
                    childPlanOnlineCourseAdapter.data = scheduleList as MutableList<OnlineCourse>
                    true
                } else {
                    setVisible(mLlPlanCNFN, false)
                    setVisible(mVPlanCNFN, false)
                    false
                }
            }
        }

        // Same pattern as above, driven by courseClass_1P for the one-to-one section.
        val hasOneToOne = let {
            scheduleCoursePlan.courseClass_1P.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanOneToOne, true)
                    setVisible(mVPlanOneToOne, true)
                    mTvPlanOneToOneType.text = classTopic
                    mTvPlanOneToOneTitle.text = classTypeDesc
                    val childPlanOnlineCourseAdapter = ChildPlanOrHomeOnlineCourseAdapter(context)
                    mRvPlanOneToOne.layoutManager = LinearLayoutManager(context)
                    mRvPlanOneToOne.adapter = childPlanOnlineCourseAdapter
                    childPlanOnlineCourseAdapter.data = scheduleList as MutableList<OnlineCourse>
                    true
                } else {
                    setVisible(mLlPlanOneToOne, false)
                    setVisible(mVPlanOneToOne, false)
                    false
                }
            }
        }

        // The study sections use ChildPlanStudyCourseAdapter over AuxiliaryCourse items instead of
        // the online-course adapter.
        val hasKnowledge = let {
            scheduleCoursePlan.courseKnowledge.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanKnowledge, true)
                    setVisible(mVPlanKnowledge, true)
                    mTvPlanKnowledgeTitleType.text = classTopic
                    mTvPlanKnowledgeTitle.text = classTypeDesc
                    val childPlanStudyCourseAdapter = ChildPlanStudyCourseAdapter(context)
                    mRvPlanKnowledge.layoutManager = LinearLayoutManager(context)
                    mRvPlanKnowledge.adapter = childPlanStudyCourseAdapter
                    // notEmpty above guarantees at least one element, so size - 1 is a valid
                    // index; with three items, index 2 is flagged. The flag is written on the
                    // model item itself, so it travels with the data into the adapter.
                    scheduleList!![scheduleList!!.size - 1].isLastItem = true
                    // Same erasure rule as the online sections: the list must contain
                    // AuxiliaryCourse items.
                    childPlanStudyCourseAdapter.data = scheduleList as MutableList<AuxiliaryCourse>?
                    true
                } else {
                    setVisible(mLlPlanKnowledge, false)
                    setVisible(mVPlanKnowledge, false)
                    false
                }
            }
        }

        // Word section, driven by courseWord; identical in shape to the knowledge section.
        val hasWord = let {
            scheduleCoursePlan.courseWord.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanWord, true)
                    setVisible(mVPlanWord, true)
                    mTvPlanWordType.text = classTopic
                    mTvPlanWordTitle.text = classTypeDesc
                    val childPlanStudyCourseAdapter = ChildPlanStudyCourseAdapter(context)
                    mRvPlanWord.layoutManager = LinearLayoutManager(context)
                    mRvPlanWord.adapter = childPlanStudyCourseAdapter
                    // Marks the final word item, relying on the same non-empty guarantee.
                    scheduleList!![scheduleList!!.size - 1].isLastItem = true
                    childPlanStudyCourseAdapter.data = scheduleList as MutableList<AuxiliaryCourse>?
                    true
                } else {
                    setVisible(mLlPlanWord, false)
                    setVisible(mVPlanWord, false)
                    false
                }
            }
        }

        // Reading section, driven by courseReading; identical in shape to the knowledge section.
        val hasReading = let {
            scheduleCoursePlan.courseReading.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanReading, true)
                    setVisible(mVPlanReading, true)
                    mTvPlanReadingType.text = classTopic
                    mTvPlanReadingTitle.text = classTypeDesc
                    val childPlanStudyCourseAdapter = ChildPlanStudyCourseAdapter(context)
                    mRvPlanReading.layoutManager = LinearLayoutManager(context)
                    mRvPlanReading.adapter = childPlanStudyCourseAdapter
                    // Marks the final reading item, relying on the same non-empty guarantee.
                    scheduleList!![scheduleList!!.size - 1].isLastItem = true
                    childPlanStudyCourseAdapter.data = scheduleList as MutableList<AuxiliaryCourse>?
                    true
                } else {
                    setVisible(mLlPlanReading, false)
                    setVisible(mVPlanReading, false)
                    false
                }
            }
        }

        // The micro section is fed from courseKnowledge_1P1 and uses ChildPlanMicroCourseAdapter;
        // it is the last section in the layout, so its result decides whether any divider must go.
        val hasMicro = let {
            scheduleCoursePlan.courseKnowledge_1P1.run {
                if (this != null && ListU.notEmpty(scheduleList)) {
                    setVisible(mLlPlanMicro, true)
                    mTvPlanMicroType.text = classTopic
                    mTvPlanMicroTitle.text = classTypeDesc
                    val childPlanMicroCourseAdapter = ChildPlanMicroCourseAdapter(context)
                    mRvPlanMicro.layoutManager = LinearLayoutManager(context)
                    mRvPlanMicro.adapter = childPlanMicroCourseAdapter
                    // Marks the final micro item; the non-empty check above keeps the index valid.
                    scheduleList!![scheduleList!!.size - 1].isLastItem = true
                    childPlanMicroCourseAdapter.data = scheduleList as MutableList<AuxiliaryCourse>?
                    true
                } else {
                    setVisible(mLlPlanMicro, false)
                    false
                }
            }
        }

        // Hide the divider below the last visible section
        if (!hasMicro) {
            // When the micro section shows, it is the bottom section and has no divider, so every
            // shown divider stays. Otherwise the chain checks from the bottom section upward. For
            // example, with small, open and word shown, hasWord is the first true, so mVPlanWord
            // is hidden and the small and open dividers stay.
            if (hasReading) {
                setVisible(mVPlanReading, false)
            } else if (hasWord) {
                setVisible(mVPlanWord, false)
            } else if (hasKnowledge) {
                setVisible(mVPlanKnowledge, false)
            } else if (hasOneToOne) {
                setVisible(mVPlanOneToOne, false)
            } else if (hasOpen) {
                setVisible(mVPlanCNFN, false)
            } else {
                // Reached when none of the later sections is shown; hiding the small divider is
                // harmless even if the small section itself was hidden, since it was already
                // hidden then.
                setVisible(mVPlanSmall, false)
            }
        }

    }

    /**
     * This member takes two arguments, while view.setVisible resolves to the one-argument View
     * extension imported from the ext package. The explicit receiver and the different parameter
     * count keep the call from recursing into this method.
     */
    private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
}
