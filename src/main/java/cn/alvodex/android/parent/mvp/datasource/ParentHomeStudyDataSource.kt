/*
 * Feeds the study tab with today's learning data, stage reports and buy-image config. Most calls
 * forward studentId and a date string to UserService and return its typed Flowable unchanged.
 * postReportSummary is the one call that builds a request body.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildTodayLearn
import cn.alvodex.android.parent.model.ChildTodayMasterCourse
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrases
import cn.alvodex.android.parent.model.StageReport
import cn.alvodex.android.parent.model.StageReportPost
import cn.alvodex.android.parent.mvp.contract.ParentHomeStudyContract
import cn.alvodex.android.parent.utils.GsonU

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implements ParentHomeStudyContract.Model.
 */
class ParentHomeStudyDataSource @Inject constructor(private val userService: UserService) :
    BaseModel(), ParentHomeStudyContract.Model {
    /**
     * date is sent as the caller formats it; this class never parses or checks it.
     */
    fun gotTodayMaster(studentId: Long, date: String): Flowable<ChildTodayMasterCourse> {
        return userService.gotTodayMaster(studentId, date)
    }

    /**
     * Named gotTodayMasterAndWords here, but it calls gotTodayMasterWordsAndPhrases on the
     * service.
     */
    fun gotTodayMasterAndWords(
        studentId: Long,
        date: String
    ): Flowable<ChildTodayMasterWordsAndPhrases> {
        return userService.gotTodayMasterWordsAndPhrases(studentId, date)
    }

    fun gotTodayLearn(studentId: Long, date: String): Flowable<ChildTodayLearn> {
        return userService.gotTodayLearn(studentId, date)
    }

    /**
     * Has the same signature and result type as gotTodayLearn but makes a different service call,
     * so the caller must pick the right one.
     */
    fun gotTodayLearnKg(studentId: Long, date: String): Flowable<ChildTodayLearn> {
        return userService.gotTodayLearnKg(studentId, date)
    }

    fun gotImageBuyConfig(): Flowable<List<BuyConfig>> {
        return userService.gotImageBuyConfig()
    }

    fun gotReportSummary(studentId: Long): Flowable<StageReport> {
        return userService.gotReportSummary(studentId)
    }

    /**
     * Converts the StageReportPost with GsonU.string and sends it as an application/json body; the
     * reply comes back as a raw String.
     */
    fun postReportSummary(stageReport: StageReportPost): Flowable<String> {
        val body = RequestBody.create(
            MediaType.parse("application/json"), GsonU.string(stageReport)
        )
        return userService.postReportSummary(body)
    }

}
