/*
 * Supplies the plan tab with a course-plan query by forwarding studentId to UserService and
 * returning its Flowable of CoursePlan unchanged.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.CoursePlan
import cn.alvodex.android.parent.mvp.contract.ParentHomePlanContract

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Implements ParentHomePlanContract.Model; its one call fetches the course plan.
 */
class ParentHomePlanDataSource @Inject constructor(private val userService: UserService) :
    BaseModel(), ParentHomePlanContract.Model {
    /**
     * studentId is not validated here; the caller subscribes and handles any errors.
     */
    fun gotCoursePlan(studentId: Long): Flowable<CoursePlan> {
        return userService.gotCoursePlan(studentId)
    }
}
