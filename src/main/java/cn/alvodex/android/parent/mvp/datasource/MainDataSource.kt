/*
 * Backs the main screen with calls for the parent's bound children, their details, study
 * statistics and the teacher-reminder setting. Every method hands its arguments to UserService and
 * returns the resulting Flowable untouched. No caching, threading or error mapping happens here,
 * so the presenter decides when to subscribe and on which scheduler.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.StatisticCourse
import cn.alvodex.android.parent.model.SubmitChildIdList
import cn.alvodex.android.parent.model.TeacherRemind
import cn.alvodex.android.parent.model.TeachingMaterialKnowledge
import cn.alvodex.android.parent.mvp.contract.MainContract
import cn.alvodex.android.parent.utils.GsonU

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class MainDataSource @Inject constructor(private val userService: UserService) : BaseModel(),
    MainContract.Model {
    fun gotBindingChildAccount(): Flowable<BindingChildInfo> {
        return userService.gotBindingChildAccount()
    }

    fun gotParentChildAccounts(): Flowable<MutableList<BindingChildInfo>> {
        return userService.gotParentChildAccounts()
    }

    fun gotChildAccountInfo(studentId: Long): Flowable<ChildInfo> {
        return userService.gotChildAccountInfo(studentId)
    }

    /**
     * Despite its name, this returns only the String from gotShowPlanTab; the ChildInfo itself
     * comes from gotChildAccountInfo.
     */
    fun gotChildAccountInfoAndTab(studentId: Long): Flowable<String> {
        return userService.gotShowPlanTab(studentId)
    }

    fun bindCurrentChildAccount(): Flowable<String> {
        return userService.bindCurrentChildAccount()
    }

    fun bindChildAccountCheck(): Flowable<BindingChildInfoCheck> {
        return userService.bindChildAccountCheck()
    }

    /**
     * grade is passed through exactly as given, with no check here on its format or emptiness.
     */
    fun gotStatisticKnowledge(studentId: Long, grade: String): Flowable<TeachingMaterialKnowledge> {
        return userService.gotStatisticKnowledge(studentId, grade)
    }

    fun gotStatisticCourse(studentId: Long): Flowable<StatisticCourse> {
        return userService.gotStatisticCourse(studentId)
    }

    fun gotKgChildAccountLearnDetail(studentId: Long): Flowable<CourseChildKgLearn> {
        return userService.gotKgChildAccountLearnDetail(studentId)
    }

    /**
     * Builds the body the same way as ChildInfoDetailShowDataSource does: the ids are wrapped in
     * SubmitChildIdList, converted by GsonU.string and sent as application/json.
     */
    fun gotChildMemberInfo(studentIdList: MutableList<Long>): Flowable<String> {
        val list = SubmitChildIdList(studentIdList)
        val body = RequestBody.create(
            MediaType.parse("application/json"), GsonU.string(list)
        )
        return userService.gotChildMemberInfo(body)
    }

    /**
     * remind is forwarded unchanged, and the response is a raw String left for the caller to
     * parse.
     */
    fun postUploadTeacherRemindStage(remind: Boolean): Flowable<String> {
        return userService.postUploadTeacherRemindStage(remind)
    }

    fun gotTeacherRemindStage(): Flowable<TeacherRemind> {
        return userService.gotTeacherRemindStage()
    }

}
