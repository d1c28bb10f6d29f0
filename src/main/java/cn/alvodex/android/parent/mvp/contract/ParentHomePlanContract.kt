/*
 * Declares one request, a course plan for a Long studentId. It is answered by a nullable
 * CoursePlan or by showFailed with a type and a message.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.CoursePlan

interface ParentHomePlanContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(type: String, msg: String)
        fun showCoursePlan(coursePlan: CoursePlan?)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun gotCoursePlan(studentId: Long)
    }
}
