/*
 * Declares the study tab. Presenter calls take a studentId and, for the today calls, a date
 * string. Results reach the View as nullable objects, and failures go to showFailed, which takes a
 * type string with the message.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildTodayLearn
import cn.alvodex.android.parent.model.ChildTodayMasterCourse
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrases
import cn.alvodex.android.parent.model.StageReport

interface ParentHomeStudyContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun showFailed(type: String, msg: String)
        fun showTodayLearn(childTodayLearn: ChildTodayLearn?)
        /**
         * Both parts are nullable and arrive together, so the View must handle either part being
         * absent.
         */
        fun showTodayMaster(childTodayMasterCourse: ChildTodayMasterCourse?, childTodayMaster: ChildTodayMasterWordsAndPhrases?)
        fun showStageReport(stageReport: StageReport?)
        fun showImageBuyConfig(buyConfig: List<BuyConfig>?)
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun gotTodayLearn(studentId: Long, date: String)
        fun gotTodayMaster(studentId: Long, date: String)
        fun gotReportSummary(studentId: Long)
        /**
         * The same StageReport type that showStageReport receives is posted back here with the
         * studentId.
         */
        fun postReportSummary(studentId: Long, stageReport: StageReport)
        fun gotImageBuyConfig()
        /**
         * This is the Kg form of gotTodayLearn, with the same studentId and date parameters.
         */
        fun gotTodayLearnKg(studentId: Long, date: String)
    }
}
