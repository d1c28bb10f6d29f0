/*
 * Loads the course plan for one student and hands it to the view unchanged. On failure it shows a
 * failure message tagged CHILD_COURSE_PLAN, then passes the error through
 * ExceptionEngine.handleException to handleHttpError.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.model.CoursePlan
import cn.alvodex.android.parent.mvp.contract.ParentHomePlanContract
import cn.alvodex.android.parent.mvp.datasource.ParentHomePlanDataSource
import javax.inject.Inject
import timber.log.Timber

class ParentHomePlanPresenter @Inject
constructor(private val parentHomeDataSource: ParentHomePlanDataSource) : BasePresenter<ParentHomePlanContract.View>(), ParentHomePlanContract.Presenter {
    override fun gotCoursePlan(studentId:Long) {
        parentHomeDataSource.gotCoursePlan(studentId).autoDisposable()
                .subscribe({
                    Timber.d("gotCoursePlan name $it")
                    viewInterface?.showCoursePlan(it)
                }, {
                    // The first argument names the failed section alongside the message, so the
                    // view can tell which part of the page failed.
                    viewInterface?.showFailed("CHILD_COURSE_PLAN","获取课程规划内容失败")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

}
