/*
 * Declares a single fetch of a stage report list for a Long studentId. It is answered by a
 * nullable StageReportList or a failure message, and unDisposable sits alongside it on the
 * Presenter.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.StageReportList

interface TabAiTestContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showReportSummary(stageReportList: StageReportList?)
        fun showFailed(msg: String)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun unDisposable()
        fun gotReportSummaryList(studentId: Long)
    }
}
