/*
 * Declares the parent home screen. Each Presenter call takes a Long studentId and has a matching
 * View callback, and several calls come in a standard and a Kg form. Most result objects are
 * nullable, so the View must handle absent data. Errors go to showFailed with a type string next
 * to the message, which lets one callback serve every request.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseAiTest
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.CourseChildLearn
import cn.alvodex.android.parent.model.CourseReport
import cn.alvodex.android.parent.model.FamousClassBean
import cn.alvodex.android.parent.model.TeachingMaterialKnowledgeData
import cn.alvodex.android.parent.model.TodayTask

interface ParentHomeContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        /**
         * type is passed with msg so the View can tell which request failed.
         */
        fun showFailed(type: String, msg: String)
        fun showLearnDetailSuccess(courseChildLearn: CourseChildLearn?)
        fun showTodayTaskSuccess(courseReport: CourseReport?)
        /**
         * getKnowledge receives a ChildInfo along with the knowledge data, in line with
         * gotChildAccountSchoolSync, which also takes a ChildInfo.
         */
        fun getKnowledge(teachingMaterialKnowledgeData: TeachingMaterialKnowledgeData, childInfo: ChildInfo)
        fun showFamousCourse(famousClassBean: FamousClassBean?)
        fun showAiTestSuccess(courseAiTest: CourseAiTest?)
        /**
         * The Kg today-task and learn-detail callbacks take non-null objects, unlike their
         * nullable standard counterparts.
         */
        fun showKgTodayTask(todayTask: TodayTask)
        fun showKgLearnDetailSuccess(childKgLearn: CourseChildKgLearn)
        fun showKgFamousForeignCourse(famousClassBean: FamousClassBean?)
        fun gotRealChildInfo(childInfo: ChildInfo)
        /**
         * This success callback carries no data, so the View must already know the new alias.
         */
        fun changeChildNameSuccess()
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun gotChildAccountInfo(studentId: Long)
        fun gotChildAccountSchoolSync(studentId: Long, childInfo: ChildInfo)
        fun gotChildAccountLearnDetail(studentId: Long)
        fun gotChildAccountTodayTask(studentId: Long)
        fun gotChildAccountFamous(studentId: Long)
        fun gotChildAccountAiTest(studentId: Long)
        fun gotKgChildTodayTask(studentId: Long)
        fun gotKgChildAccountLearnDetail(studentId: Long)
        fun gotKgChildAccountFamous(studentId: Long)
        /**
         * alias is the new name; a failure has no separate callback here and can only surface
         * through showFailed.
         */
        fun changeChildName(studentId: Long, alias: String)
    }
}
