/*
 * Serves the parent home page with per-child queries on UserService, nearly all keyed by studentId
 * alone. Each method forwards its arguments unchanged and returns the service's typed Flowable. No
 * conversion, threading or error handling happens in this class, so subscribers must handle
 * schedulers, retries and failures.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseAiTest
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.CourseChildLearn
import cn.alvodex.android.parent.model.CourseReport
import cn.alvodex.android.parent.model.FamousClassBean
import cn.alvodex.android.parent.model.TeachingMaterialKnowledgeData
import cn.alvodex.android.parent.model.TodayTask
import cn.alvodex.android.parent.mvp.contract.ParentHomeContract

import io.reactivex.Flowable

import javax.inject.Inject

class ParentHomeDataSource @Inject constructor(private val userService: UserService) :
    BaseModel(), ParentHomeContract.Model {

    /**
     * alias is forwarded as given, with no trimming or empty check here, and the reply is a raw
     * String.
     */
    fun changeChildName(studentID: Long, alias: String): Flowable<String> {
        return userService.changeChildName(studentID, alias)
    }

    fun gotChildAccountInfo(studentId: Long): Flowable<ChildInfo> {
        return userService.gotChildAccountInfo(studentId)
    }

    fun gotChildAccountLearnDetail(studentId: Long): Flowable<CourseChildLearn> {
        return userService.gotChildAccountLearnDetail(studentId)
    }

    /**
     * This is the only call here that takes a second id; both studentId and catalogId go through
     * unchanged.
     */
    fun gotChildAccountSchoolSync(
        studentId: Long,
        catalogId: Long
    ): Flowable<TeachingMaterialKnowledgeData> {
        return userService.gotChildAccountSchoolSync(studentId, catalogId)
    }

    /**
     * Returns CourseReport, while gotKgChildTodayTask below returns TodayTask, so the two task
     * calls are not interchangeable for a caller.
     */
    fun gotChildAccountTodayTask(studentId: Long): Flowable<CourseReport> {
        return userService.gotChildAccountTodayTask(studentId)
    }

    fun gotChildAccountAiTest(studentId: Long): Flowable<CourseAiTest> {
        return userService.gotChildAccountAiTest(studentId)
    }

    fun gotChildAccountFamous(studentId: Long): Flowable<FamousClassBean> {
        return userService.gotChildAccountFamous(studentId)
    }

    /**
     * Makes the same call as MainDataSource.gotKgChildAccountLearnDetail.
     */
    fun gotKgChildAccountLearnDetail(studentId: Long): Flowable<CourseChildKgLearn> {
        return userService.gotKgChildAccountLearnDetail(studentId)
    }

    fun gotKgChildTodayTask(studentId: Long): Flowable<TodayTask> {
        return userService.gotKgChildTodayTask(studentId)
    }
}
