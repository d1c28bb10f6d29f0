/*
 * Declares the main screen's contract. Most Presenter calls take a Long studentId, and their
 * results reach the View through typed callbacks such as child info, membership, course or
 * knowledge statistics and binding state. Some calls and callbacks come in pairs that share names
 * and parameter types. For example, gotChildAccountInfoAndTab and gotRealChildInfoAndTab add a tab
 * flag, and bindChildAccountCheck shares two Boolean flags with the View's bindChildAccount.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.StatisticCourse
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.model.TeachingMaterialKnowledge

interface MainContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(msg: String)
        fun showBindChildAccount(childAccount: BindingChildInfo)
        /**
         * showCoursePlan is the only thing that sets this callback apart from gotRealChildInfo.
         */
        fun gotRealChildInfoAndTab(childInfo: ChildInfo, showCoursePlan: Boolean)
        fun gotRealChildInfo(childInfo: ChildInfo)
        fun showMemberLogo(studentIdentityInfo: StudentIdentityInfo)
        fun showStatisticCourse(statisticCourse: StatisticCourse)
        fun showStatisticKnowledge(teachingMaterialKnowledge: TeachingMaterialKnowledge)
        fun showKgLearnDetailSuccess(courseChildKgLearn: CourseChildKgLearn)
        fun showHomeDefaultBindPage()
        fun showChildPages(childLists: MutableList<BindingChildInfo>)
        fun showChildBindingPop(childAccount: BindingChildInfo)
        /**
         * jumpBindSelfDialog and defaultRefuseAfterRefresh have the same names and types as the
         * last two parameters of bindChildAccountCheck.
         */
        fun bindChildAccount(childInfoCheck: BindingChildInfoCheck, jumpBindSelfDialog: Boolean, defaultRefuseAfterRefresh: Boolean)
        fun showTipsTeacher()
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun unDisposable()
        fun gotChildAccountInfoAndTab(studentId: Long)
        fun gotBindingChildAccount()
        fun gotChildAccountInfo(studentId: Long)
        fun gotKgChildAccountLearnDetail(studentId: Long)
        fun gotChildMemberInfo(studentId: Long)
        fun gotStatisticCourse(studentId: Long)
        /**
         * Unlike the other statistics call, this one also needs a grade string.
         */
        fun gotStatisticKnowledge(studentId: Long, grade: String)
        fun gotParentChildAccounts()
        fun bindCurrentChildAccount(childAccount: BindingChildInfo)
        /**
         * childAccount is nullable, so the check can run without a chosen child.
         */
        fun bindChildAccountCheck(jumpBindChildPage: Boolean, childAccount: BindingChildInfo?, jumpBindSelfDialog: Boolean, defaultRefuseAfterRefresh: Boolean)
        fun gotTeacherRemindStage()
        /**
         * A single Boolean is posted here; gotTeacherRemindStage reads the value back without
         * arguments.
         */
        fun postUploadTeacherRemindStage(remind: Boolean)
    }
}
