/*
 * Supplies the AI-test tab with its list of stage reports for one student, fetched from
 * UserService and returned as the service's Flowable unchanged.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.StageReportList
import cn.alvodex.android.parent.mvp.contract.TabAiTestContract

import io.reactivex.Flowable

import javax.inject.Inject

class TabChildAiTestDataSource @Inject constructor(
    private val userService: UserService
) : BaseModel(), TabAiTestContract.Model {
    fun gotReportSummaryList(studentId: Long): Flowable<StageReportList> {
        return userService.gotReportSummaryList(studentId)
    }
}
