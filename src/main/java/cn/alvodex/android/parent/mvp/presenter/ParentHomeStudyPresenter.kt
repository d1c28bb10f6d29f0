/*
 * Loads a child's study data for the parent home screen and passes each result to the view. Each
 * public method starts a request through ParentHomeStudyDataSource and subscribes through
 * autoDisposable. On success it hands the data to a matching show method on viewInterface. On
 * failure every method except postReportSummary reports a tag and a Chinese message through
 * showFailed, and every method prints the stack trace and forwards the mapped error to
 * handleHttpError. Because viewInterface is read with safe calls, results that arrive while it is
 * null are dropped. The calls are independent, except that postReportSummary triggers
 * gotReportSummary after a successful post.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildTodayLearn
import cn.alvodex.android.parent.model.ChildTodayMaster
import cn.alvodex.android.parent.model.ChildTodayMasterCourse
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrases
import cn.alvodex.android.parent.model.StageReport
import cn.alvodex.android.parent.model.StageReportPost
import cn.alvodex.android.parent.mvp.contract.ParentHomeStudyContract
import cn.alvodex.android.parent.mvp.datasource.ParentHomeStudyDataSource

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

import timber.log.Timber

import javax.inject.Inject

class ParentHomeStudyPresenter @Inject constructor(
        private val parentHomeDataSource: ParentHomeStudyDataSource
): BasePresenter<ParentHomeStudyContract.View>(), ParentHomeStudyContract.Presenter {

    /**
     * Fetches courses and words/phrases for one student and date as two requests and shows them
     * together. Each request falls back to an empty result on error, so one failed request still
     * lets the other's data reach the view. For example, if the words request fails,
     * showTodayMaster gets the real courses plus two empty lists.
     */
    override fun gotTodayMaster(studentId: Long,date:String) {
        // 获取今日掌握的课程
        val gotCourse: Flowable<ChildTodayMasterCourse> = parentHomeDataSource.gotTodayMaster(studentId,date)
                .onErrorResumeNext(Flowable.just(ChildTodayMasterCourse(ArrayList())))
        //获取今日单词和句型
        val gotMasterPhText: Flowable<ChildTodayMasterWordsAndPhrases> = parentHomeDataSource.gotTodayMasterAndWords(studentId,date)
                .onErrorResumeNext(Flowable.just(ChildTodayMasterWordsAndPhrases(ArrayList(), ArrayList())))
        // zip waits for one item from each source and pairs them in order. It ends when the
        // shorter stream ends, so extra items from the longer source are never shown.
        val gotTodayMaster: Flowable<ChildTodayMaster> = Flowable.zip(
                gotCourse,
                gotMasterPhText,
                BiFunction { courses: ChildTodayMasterCourse,
                             wordsAndPhrases: ChildTodayMasterWordsAndPhrases -> ChildTodayMaster(courses, wordsAndPhrases) }
        )
        gotTodayMaster.autoDisposable()
                .subscribe(
                       {
                           todayMaster ->
                           todayMaster.let {
                               val todayMasterCourses = todayMaster.courses
                               val childTodayMasterWordsAndPhrases = todayMaster.childTodayMasterWordsAndPhrases
                               viewInterface?.showTodayMaster(todayMasterCourses, childTodayMasterWordsAndPhrases)
                           }
                       },
                        {
                            // This branch is reached only by errors the two fallbacks above do not
                            // absorb, such as a failure thrown inside the zip function.
                            EventLog.debugMessage("今日掌握内容 ${it.message}")
                            viewInterface?.showFailed("CHILD_TODAY_MASTER","获取今日掌握内容失败")
                            it.printStackTrace()
                            viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                        }
                )

    }

    /**
     * Shows the day's learning content. It shares showTodayLearn with gotTodayLearnKg, so the view
     * can tell the two apart only by the failure tag.
     */
    override fun gotTodayLearn(studentId: Long,date:String) {
        val gotTodayLearn: Flowable<ChildTodayLearn> = parentHomeDataSource.gotTodayLearn(studentId,date)
        gotTodayLearn.autoDisposable(false)
                .subscribe(
                        {
                            todayLearn ->
                            Timber.d("gotTodayLearn name $todayLearn")
                            todayLearn.let {
                                viewInterface?.showTodayLearn(todayLearn)
                            }
                        }
                ) {
                    viewInterface?.showFailed("CHILD_TODAY_LEARN","获取今日学习内容失败")
                    it.printStackTrace()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }

    }


    /**
     * Kindergarten variant: the result goes to the same showTodayLearn, and only the failure tag
     * and message differ from gotTodayLearn.
     */
    override fun gotTodayLearnKg(studentId: Long, date: String) {
        parentHomeDataSource.gotTodayLearnKg(studentId, date).autoDisposable(false)
                .subscribe(
                        {
                            todayLearn ->
                            Timber.d("gotTodayLearnKg name $todayLearn")
                            todayLearn.let {
                                viewInterface?.showTodayLearn(todayLearn)
                            }
                        },
                        {
                            viewInterface?.showFailed("CHILD_TODAY_LEARN_KG", "幼儿园获取今日学习内容失败")
                            it.printStackTrace()
                            viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                        }
                )
    }

    /**
     * Takes no student or date, and the whole list of buy configurations is passed to the view as
     * received.
     */
    override fun gotImageBuyConfig() {
        val gotImageBuyConfig: Flowable<List<BuyConfig>> = parentHomeDataSource.gotImageBuyConfig()
        gotImageBuyConfig.autoDisposable(false)
                .subscribe(
                        {
                            buyConfig ->
                            Timber.d("gotImageBuyConfig name $buyConfig")
                            buyConfig.let {
                                viewInterface?.showImageBuyConfig(buyConfig)
                            }
                        },
                        {
                            viewInterface?.showFailed("CHILD_TODAY_BUY","获取购买图片链接失败")
                            it.printStackTrace()
                            viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                        }
                )
    }

    /**
     * Also called by postReportSummary after a successful post, so the view receives the refreshed
     * report through showStageReport as well.
     */
    override fun gotReportSummary(studentId: Long) {
        val gotReportSummary: Flowable<StageReport> = parentHomeDataSource.gotReportSummary(studentId)
        gotReportSummary.autoDisposable(false)
                .subscribe(
                        {
                            stageReport ->
                            Timber.d("gotReportSummary name $stageReport")
                            EventLog.debugMessage("获取阶段报告$stageReport")
                            stageReport.let {
                                viewInterface?.showStageReport(stageReport)
                            }
                        },
                        {
                            viewInterface?.showFailed("CHILD_STAGE_REPORT","获取阶段报告失败")
                            it.printStackTrace()
                            viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                        }
                )

    }

    override fun postReportSummary(studentId: Long, stageReport: StageReport) {

        // The post carries only studentId and the stage, stageType and step of the given report,
        // so other fields of the report are not sent.
        val postReportSummary: Flowable<String> = parentHomeDataSource.postReportSummary(StageReportPost(studentId,stageReport.stage,stageReport.stageType,stageReport.step))

        postReportSummary
                .autoDisposable(false)
                .subscribe(
                        {
                            // The string returned by the server is only logged. Success is judged
                            // by the stream emitting, and each emitted item triggers a new fetch
                            // of the report.
                            postStageReport ->
                            Timber.d("gotReportSummary name $postStageReport")
                            EventLog.debugMessage("获取上报成功阶段报告$postStageReport")

                            //上报阶段报告成功,再请求一次阶段报告
                            gotReportSummary(studentId)
                        },
                        {
                            // Unlike the other methods, a failed post calls no showFailed, so the
                            // view learns of it only through handleHttpError.
                            it.printStackTrace()
                            viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                        }
                )

    }


}
