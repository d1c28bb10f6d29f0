/*
 * Loads and shows one child's study summary for one day: what was mastered that day (course items,
 * words, phrases), the courses learned grouped into sections, and the latest stage report. The
 * child comes from loadData(childInfo, studentId, isLoad) or from the saved arguments read in
 * getArgs. initView binds one adapter per list and builds the date picker. start, pull-to-refresh
 * and a picker choice all go through loadData, which chooses its presenter requests by
 * ChildInfoU.getRealChildIsKinderGarden(childInfo) and sends currentDate. The presenter answers
 * through showTodayMaster, showTodayLearn, showStageReport or showFailed, which toggle section
 * visibility and feed the adapters.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.common.UIFragment
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.model.BuyConfig
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.ChildTodayLearn
import cn.alvodex.android.parent.model.ChildTodayMasterCourse
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrases
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrasesItem
import cn.alvodex.android.parent.model.OnlineCourse
import cn.alvodex.android.parent.model.PaperCourse
import cn.alvodex.android.parent.model.StageReport
import cn.alvodex.android.parent.mvp.contract.ParentHomeStudyContract
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity
import cn.alvodex.android.parent.mvp.ui.adapter.ChildHomeMicroCourseAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildHomeStudyCourseAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildPlanOrHomeOnlineCourseAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildTodayKnowledgeAdapter
import cn.alvodex.android.parent.mvp.ui.adapter.ChildWordAndPhraseAdapter
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.JodaTimeU
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.utils.StringU

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

import kotlinx.android.synthetic.main.frg_home_study.*

import org.joda.time.DateTime

/**
 * Acts both as the presenter's view and as srlRoot's refresh listener, so each response callback
 * below also ends the refresh spinner.
 */
class ParentHomeStudyFragment : UIFragment<ParentHomeStudyContract.Presenter, ParentHomeStudyContract.View>(), ParentHomeStudyContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): ParentHomeStudyFragment {
            return ParentHomeStudyFragment()
        }
    }

    /**
     * Decides which requests loadData sends and which branch showTodayLearn renders; it is read on
     * every load.
     */
    private lateinit var childInfo: ChildInfo
    /**
     * Passed unchanged to every presenter request and to TabAiTestActivity; -1 is the value when
     * nothing has been supplied, here and as getLong's default in getArgs.
     */
    private var studentId: Long = -1

    private lateinit var adapterKnowledgeAdapter: ChildTodayKnowledgeAdapter
    private lateinit var adapterPhrase: ChildWordAndPhraseAdapter
    private lateinit var adapterWord: ChildWordAndPhraseAdapter

    private lateinit var childSmallAdapter: ChildPlanOrHomeOnlineCourseAdapter
    private lateinit var childCNFNAdapter: ChildPlanOrHomeOnlineCourseAdapter
    private lateinit var childOneToOneAdapter: ChildPlanOrHomeOnlineCourseAdapter
    private lateinit var childKnowledgeAdapter: ChildHomeStudyCourseAdapter
    private lateinit var childWordAdapter: ChildHomeStudyCourseAdapter
    private lateinit var childReadingAdapter: ChildHomeStudyCourseAdapter
    private lateinit var childOtherAdapter: ChildHomeStudyCourseAdapter
    private lateinit var childOtherAdapterKg: ChildHomeStudyCourseAdapter
    private lateinit var childMicroAdapter: ChildHomeMicroCourseAdapter
    private lateinit var childMicroReadingAdapter: ChildHomeMicroCourseAdapter
    /**
     * Last value given to showStageReport, possibly null; the mCvAiResult click reads it to open
     * the report page.
     */
    private var stageReport: StageReport? = null
    override var useLazyLoad = true
    /**
     * Full phrase and word lists, filled only when a list has more than 3 items, so a tap on the
     * collapsed card can replace the 3-item preview with every item.
     */
    private val phrasesList = arrayListOf<ChildTodayMasterWordsAndPhrasesItem>()
    private val wordList = arrayListOf<ChildTodayMasterWordsAndPhrasesItem>()
    /**
     * Set by showTodayMaster and true only when the matching list had more than 3 items; the card
     * click handlers do nothing while they are false.
     */
    private var canClickCvWord: Boolean = false
    private var canClickCvPhrase: Boolean = false
    /**
     * Day sent with the date-based requests. It starts from JodaTimeU.getCurrentDate(); after a
     * picker choice it holds a yyyy-MM-dd string, which JodaTimeU.timeStringFormat turns into the
     * M月d日 label.
     */
    private var currentDate: String = JodaTimeU.getCurrentDate()
    override var layoutId: Int = R.layout.frg_home_study

    /**
     * Built by initPick during initView and null before that; the safe call in the time-selector
     * click allows for the null case.
     */
    var pvOptions: OptionsPickerView<String>? = null
    /**
     * Returns the opposite of the base class's answer.
     */
    override fun isStatusBarEnabled(): Boolean {
        return super.isStatusBarEnabled().not()
    }

    override fun getArgs(bundle: Bundle?) {
        bundle?.apply {
            // loadData(childInfo, studentId, isLoad) puts both values here, so a fragment the system
            // re-creates gets them back. childInfo is lateinit: with no bundle it stays unset, and
            // loadData throws unless loadData(childInfo, studentId, isLoad) ran first.
            childInfo = getParcelable<Parcelable>("PARAMS_REAL_CHILD_INFO") as ChildInfo
            studentId = getLong("PARAMS_REAL_CHILD_INFO_ID", -1)
        }
    }


    /**
     * Gives each RecyclerView its own adapter and a vertical LinearLayoutManager. The show
     * callbacks only call setData on these lateinit adapters, so this must run before any response
     * arrives, and context!! needs the fragment to be attached.
     */
    override fun initView() {
        initPick()
        // The three ChildPlanOrHomeOnlineCourseAdapter instances receive OnlineCourse lists; the
        // ChildHomeStudyCourseAdapter and ChildHomeMicroCourseAdapter instances below receive
        // PaperCourse lists in showTodayLearn.
        childSmallAdapter = ChildPlanOrHomeOnlineCourseAdapter(context!!, showFinishState = true)
        mRvStudySmall.layoutManager = LinearLayoutManager(context)
        mRvStudySmall.adapter = childSmallAdapter

        childCNFNAdapter = ChildPlanOrHomeOnlineCourseAdapter(context!!, showFinishState = true)
        mRvStudyCNFN.layoutManager = LinearLayoutManager(context)
        mRvStudyCNFN.adapter = childCNFNAdapter

        childOneToOneAdapter = ChildPlanOrHomeOnlineCourseAdapter(context!!, showFinishState = true)
        mRvStudyOneToOne.layoutManager = LinearLayoutManager(context)
        mRvStudyOneToOne.adapter = childOneToOneAdapter

        adapterKnowledgeAdapter = ChildTodayKnowledgeAdapter(context!!)
        mRvTodayKnowledge.layoutManager = LinearLayoutManager(context)
        mRvTodayKnowledge.adapter = adapterKnowledgeAdapter

        adapterWord = ChildWordAndPhraseAdapter(context!!)
        mRvTodayWord.layoutManager = LinearLayoutManager(context)
        mRvTodayWord.adapter = adapterWord

        adapterPhrase = ChildWordAndPhraseAdapter(context!!)
        mRvTodayPhrase.layoutManager = LinearLayoutManager(context)
        mRvTodayPhrase.adapter = adapterPhrase

        childKnowledgeAdapter = ChildHomeStudyCourseAdapter(context!!,true)
        mRvStudyKnowledge.layoutManager = LinearLayoutManager(context)
        mRvStudyKnowledge.adapter = childKnowledgeAdapter

        childWordAdapter = ChildHomeStudyCourseAdapter(context!!,true)
        mRvStudyWord.layoutManager = LinearLayoutManager(context)
        mRvStudyWord.adapter = childWordAdapter

        childReadingAdapter = ChildHomeStudyCourseAdapter(context!!,true)
        mRvStudyReading.layoutManager = LinearLayoutManager(context)
        mRvStudyReading.adapter = childReadingAdapter

        childOtherAdapter = ChildHomeStudyCourseAdapter(context!!,true)
        mRvStudyOtherCourse.layoutManager = LinearLayoutManager(context)
        mRvStudyOtherCourse.adapter = childOtherAdapter

        childOtherAdapterKg = ChildHomeStudyCourseAdapter(context!!,true)
        mRvStudyKgCourse.layoutManager = LinearLayoutManager(context)
        mRvStudyKgCourse.adapter = childOtherAdapterKg

        childMicroAdapter = ChildHomeMicroCourseAdapter(context!!, true)
        mRvStudyMicro.layoutManager = LinearLayoutManager(context)
        mRvStudyMicro.adapter = childMicroAdapter

        childMicroReadingAdapter = ChildHomeMicroCourseAdapter(context!!, true)
        mRvStudyExplain.layoutManager = LinearLayoutManager(context)
        mRvStudyExplain.adapter = childMicroReadingAdapter
    }

    /**
     * Runs both loaders: the date-based requests and the report summary.
     */
    override fun start() {
        loadData()
        loadDataOther()
    }

    private var buyUrl = ""
    private var buyMicroUrl = ""
    /**
     * Children for whom getRealChildIsKinderGarden is true get the single gotTodayLearnKg request.
     * Other children get gotTodayMaster and gotTodayLearn, and each is answered through its own
     * callback.
     */
    fun loadData() {
        if (ChildInfoU.getRealChildIsKinderGarden(childInfo)) {
            presenter.gotTodayLearnKg(studentId, currentDate)
        } else {
            presenter.gotTodayMaster(studentId, currentDate)
            presenter.gotTodayLearn(studentId, currentDate)
        }
    }

    /**
     * The report summary is requested only for children not flagged by getRealChildIsKinderGarden;
     * it takes no date, and its result reaches showStageReport.
     */
    fun loadDataOther() {
        if (!ChildInfoU.getRealChildIsKinderGarden(childInfo))
            presenter.gotReportSummary(studentId)
    }

    /**
     * Lets the host switch the child. It saves both values into arguments under the keys getArgs
     * reads, and reloads only when isLoad is true; with false, the new child is used on the next
     * loadData call.
     */
    fun loadData(childInfo: ChildInfo, studentId: Long, isLoad: Boolean) {
        this.childInfo = childInfo
        this.studentId = studentId
        // Creates a Bundle when none exists, so the put calls below always have arguments to write
        // into.
        if (arguments == null) arguments = Bundle()
        arguments!!.putParcelable("PARAMS_REAL_CHILD_INFO", childInfo)
        arguments!!.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
        if (isLoad) {
            loadData()
            loadDataOther()
        }
    }

    /**
     * Pull-to-refresh reruns both loaders with the current child and currentDate; the response
     * callbacks stop the spinner.
     */
    override fun onRefresh() {
        loadData()
        loadDataOther()
    }

    override fun initListener() {
        srlRoot.setOnRefreshListener(this)
        // Opens the report page only when a report has been stored and its reportUrl is not empty.
        // Both failure cases, including a null report stored by showStageReport, log the same
        // debug message and show the same tip.
        mCvAiResult.doOnClick {
            if (stageReport != null) {
                if (StringU.isNotEmpty(stageReport!!.reportUrl)) {
                    // HtmlActivity receives the fixed code 40, the URL and the host activity cast
                    // to BaseActivity, so the fragment must be hosted by a BaseActivity.
                    HtmlActivity.startAction(40, stageReport!!.reportUrl, activity as BaseActivity<*, *>)
                } else {
                    EventLog.debugMessage("报告URl为空")
                    onTip("报告异常")
                }
            } else {
                EventLog.debugMessage("报告URl为空")
                onTip("报告异常")
            }

        }
        // Opens the test list for the same studentId the loaders use.
        mTvAiScanMore.doOnClick {
            TabAiTestActivity.startAction(activity as BaseActivity<*, *>, studentId)
        }


        // Shows the date picker built in initPick; the back key may dismiss it.
        mLLStudySelectTime.doOnClick {
            pvOptions?.apply {
                setKeyBackCancelable(true)
                show()
            }
        }
        // Expands the word card: it loads all of wordList into the adapter, lets the card grow to
        // MATCH_PARENT height and hides the hint. For example, 7 words show 3 before the tap and 7
        // after it. The next showTodayMaster sets the height back to WRAP_CONTENT.
        mCvTodayWord.doOnClick {
            if (canClickCvWord) {
                adapterWord.setData(wordList)
                val layoutParams = mCvTodayWord.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mCvTodayWord.layoutParams = layoutParams
                mTvTodayWordScan.setVisible(false)
            }
        }
        // Same expansion for phrases, driven by canClickCvPhrase and phrasesList.
        mCvTodayPhrase.doOnClick {
            if (canClickCvPhrase) {
                adapterPhrase.setData(phrasesList)
                val layoutParams = mCvTodayPhrase.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                mCvTodayPhrase.layoutParams = layoutParams
                mTvTodayPhraseScan.setVisible(false)
            }

        }
    }

    /**
     * Builds a 31-entry date picker that ends today. dateList holds the labels and dateListAll
     * holds the matching yyyy-MM-dd values at the same index, so the index the picker returns
     * selects both.
     */
    private fun initPick() {
        val dateList = arrayListOf<String>()
        val dateListAll = arrayListOf<String>()
        // The start is 30 days back. Over 0..30, index 0 is that day and index 30 is today, the
        // entry that setSelectOptions(dateList.size - 1 = 30) preselects.
        val time = DateTime.now().minusDays(30)
        (0..30).forEach {
            dateList.add(time.plusDays(it).toString("M月d日"))
            dateListAll.add(time.plusDays(it).toString("yyyy-MM-dd"))
        }
        if (dateList.isEmpty()) return
        // options1 indexes both lists. Picking 29 sets currentDate to yesterday's yyyy-MM-dd value
        // and mTvStudyTime to its M月d日 label.
        val pvOptionsView = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, _, _, _ ->
            val day = dateList[options1]
            currentDate = dateListAll[options1]
            mTvStudyTime.text = day
            // Only the date-based requests are reloaded. The report summary takes no date, so
            // loadDataOther is not called here.
            loadData()
        })
                .setLayoutRes(R.layout.pickerview_custom_options, ParentHomeStudyFragmentInitPickListener(this))
                .setTextColorCenter(activity!!.resources.getColor(R.color.black))
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setSelectOptions(dateList.size - 1)
                .setDecorView(activity!!.window.decorView.findViewById<ViewGroup>(android.R.id.content))
                .build<String>()
        pvOptions = pvOptionsView.apply {
            setPicker(dateList)
        }

    }

    /**
     * Shows the mastered-today block. The have and not-have panels swap on whether any course,
     * phrase or word list is non-empty; inside the have panel, the three parts are shown or hidden
     * independently.
     */
    override fun showTodayMaster(childTodayMasterCourse: ChildTodayMasterCourse?, childTodayMaster: ChildTodayMasterWordsAndPhrases?) {
        // Ends the pull-to-refresh spinner when this response arrives; every response callback
        // makes the same check.
        if (null != srlRoot && srlRoot.isRefreshing) {
            srlRoot.isRefreshing = false
        }
        mRlMasterToday.setVisible(true)
        mVRlMasterToday.setVisible(true)
        // Sets the time label from currentDate, so it matches the requested day even when the load
        // came from start or refresh.
        mTvStudyTime.text = JodaTimeU.timeStringFormat(currentDate, "M月d日")
        if (childTodayMasterCourse != null && ListU.notEmpty(childTodayMasterCourse.courses)
                || childTodayMaster != null && (ListU.notEmpty(childTodayMaster.phrases) || ListU.notEmpty(childTodayMaster.words))) {
            mLlTodayStudyHave.setVisible(true)
            mLTodayStudyNotHave.setVisible(false)
            // mLlToday shows only when there are courses; the outer test may have passed on
            // phrases or words alone.
            if (childTodayMasterCourse != null && ListU.notEmpty(childTodayMasterCourse.courses)) {
                // SpannableU.spannableText builds the label from the item count and the unit 个;
                // the phrase and word counts below are built the same way.
                mTvTodayKnowledgeCount.text = SpannableU.spannableText("${childTodayMasterCourse.courses!!.size}", true, "个", false, 0.375f)
                mLlToday.setVisible(true)
                adapterKnowledgeAdapter.setData(childTodayMasterCourse.courses as MutableList<PaperCourse>)
            } else {
                mLlToday.setVisible(false)
            }
            if (childTodayMaster != null){
                if (ListU.notEmpty(childTodayMaster.phrases)) {
                    rl_phrases.setVisible(true)
                    mCvTodayPhrase.setVisible(true)
                    // New data starts from the 3-item preview, so an expanded card shrinks back.
                    mCvTodayPhrase.layoutParams = mCvTodayPhrase.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    mTvTodayPhraseCount.text = SpannableU.spannableText("${childTodayMaster.phrases?.size!!}", true, "个", false, 0.375f)
                    // With more than 3 phrases, the full list is kept for the card click,
                    // expansion is allowed and the adapter gets the first 3. For example, 5
                    // phrases give the label 5 and items 0 to 2, and a tap shows all 5. With 1 to
                    // 3 phrases, the whole list is shown and the click does nothing.
                    if (childTodayMaster.phrases!!.size > 3) {
                        phrasesList.clear()
                        phrasesList.addAll(childTodayMaster.phrases!!)
                        canClickCvPhrase = true
                        mTvTodayPhraseScan.setVisible(true)
                        adapterPhrase.setData(childTodayMaster.phrases!!.subList(0, 3) as MutableList<ChildTodayMasterWordsAndPhrasesItem>)
                    } else {
                        canClickCvPhrase = false
                        mTvTodayPhraseScan.setVisible(false)
                        adapterPhrase.setData(childTodayMaster.phrases as MutableList<ChildTodayMasterWordsAndPhrasesItem>)
                    }
                } else {
                    rl_phrases.setVisible(false)
                    mCvTodayPhrase.setVisible(false)
                }
                // Words follow the same 3-item preview rule as phrases, using wordList,
                // canClickCvWord and mTvTodayWordScan.
                if (ListU.notEmpty(childTodayMaster.words)) {
                    rl_words.setVisible(true)
                    mCvTodayWord.setVisible(true)
                    mCvTodayWord.layoutParams = mCvTodayWord.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    mTvTodayWordCount.text = SpannableU.spannableText("${childTodayMaster.words?.size!!}", true, "个", false, 0.375f)
                    if (childTodayMaster.words!!.size > 3) {
                        wordList.clear()
                        wordList.addAll(childTodayMaster.words!!)
                        canClickCvWord = true
                        mTvTodayWordScan.setVisible(true)
                        adapterWord.setData(childTodayMaster.words!!.subList(0, 3) as MutableList<ChildTodayMasterWordsAndPhrasesItem>)
                    } else {
                        canClickCvWord = false
                        mTvTodayWordScan.setVisible(false)
                        adapterWord.setData(childTodayMaster.words as MutableList<ChildTodayMasterWordsAndPhrasesItem>)
                    }
                } else {
                    rl_words.setVisible(false)
                    mCvTodayWord.setVisible(false)
                }
            }else{
                // Reached when only courses are present: both the phrase part and the word part
                // hide, and mLlToday keeps the state set above.
                rl_phrases.setVisible(false)
                rl_words.setVisible(false)
                mCvTodayPhrase.setVisible(false)
                mCvTodayWord.setVisible(false)
            }
        } else {
            // Nothing was mastered, so the empty-state panel replaces the have panel; the views
            // inside the have panel are left as they were.
            mLTodayStudyNotHave.setVisible(true)
            mLlTodayStudyHave.setVisible(false)
        }
    }

    /**
     * Shows the learned-courses block. A null result hides the whole block and its line. Otherwise
     * the branch follows getRealChildIsKinderGarden, the same test loadData uses to choose its
     * requests.
     */
    override fun showTodayLearn(childTodayLearn: ChildTodayLearn?) {
        if (null != srlRoot && srlRoot.isRefreshing) {
            srlRoot.isRefreshing = false
        }
        if (childTodayLearn == null) {
            mLStudy.setVisible(false)
            vTodayStudyLine.setVisible(false)
        } else {
            // Kindergarten branch: shows only the Kg course section and hides the mastered-today
            // block, which loadData never requests for these children.
            if (ChildInfoU.getRealChildIsKinderGarden(childInfo)) {
                mTvStudyTime.text = JodaTimeU.timeStringFormat(currentDate, "M月d日")
                mLStudy.setVisible(true)
                vTodayStudyLine.setVisible(true)
                mLlStudy.setVisible(false)
                mLlStudyKg.setVisible(true)
                mRlMasterToday.setVisible(false)
                mVRlMasterToday.setVisible(false)
                val kindergartenCourses = childTodayLearn.kindergarten_courses
                if (kindergartenCourses != null && ListU.notEmpty(kindergartenCourses.list)) {
                    mLlStudyKgCourse.setVisible(true)
                    mLStudyKgNotHave.setVisible(false)
                    mTvStudyKgCourseType.text = kindergartenCourses.classTopic
                    mTvStudyKgCourseTitle.text = kindergartenCourses.classTypeDesc
                    val list = kindergartenCourses.list!!
                    // The list passed ListU.notEmpty, so list.size - 1 is a valid index. Its last
                    // item gets isLastItem = true before the list reaches the adapter; each
                    // PaperCourse section below does the same.
                    list[list.size - 1].isLastItem = true
                    childOtherAdapterKg.setData(list as MutableList<PaperCourse>)
                } else {
                    mLlStudyKgCourse.setVisible(false)
                    mLStudyKgNotHave.setVisible(true)
                }
            } else {
                // Non-kindergarten branch: nine possible sections, each with a flag that is true
                // only when its group is non-null and ListU.notEmpty(list) holds.
                mLlStudyKg.setVisible(false)
                mLlStudy.setVisible(true)
                val classSmallCourses = childTodayLearn.class_small_courses
                val flagSmall = classSmallCourses != null && ListU.notEmpty(classSmallCourses.list)
                val masterCourses = childTodayLearn.master_courses
                val flagCNFN = masterCourses != null && ListU.notEmpty(masterCourses.list)
                val onlineCourses = childTodayLearn.online_courses
                val flagOneToOne = onlineCourses != null && ListU.notEmpty(onlineCourses.list)
                val knowledgeCourses = childTodayLearn.paper_knowledge_courses
                val flagKnowledge = knowledgeCourses != null && ListU.notEmpty(knowledgeCourses.list)
                val wordCourses = childTodayLearn.paper_word_courses
                val flagWord = wordCourses != null && ListU.notEmpty(wordCourses.list)
                val readingCourses = childTodayLearn.paper_reading_courses
                val flagReading = readingCourses != null && ListU.notEmpty(readingCourses.list)
                val otherCourses = childTodayLearn.other_courses
                val flagOther = otherCourses != null && ListU.notEmpty(otherCourses.list)
                val reviewClassCourses = childTodayLearn.review_class_courses
                val flagMicro = reviewClassCourses != null && ListU.notEmpty(reviewClassCourses.list)
                val reviewClassReadingCourses = childTodayLearn.review_class_reading_courses
                val flagMicroReading = reviewClassReadingCourses != null && ListU.notEmpty(reviewClassReadingCourses.list)
                // When all nine are empty, the block and its line hide, as they do for a null
                // result.
                if (!flagSmall && !flagCNFN && !flagOneToOne && !flagKnowledge && !flagWord && !flagReading && !flagOther && !flagMicro && !flagMicroReading) {
                    mLStudy.setVisible(false)
                    vTodayStudyLine.setVisible(false)

                } else {
                    mLStudy.setVisible(true)
                    vTodayStudyLine.setVisible(true)
                    // The summary text depends on which counts are positive. For example, 2
                    // finished and 1 unfinished give 已完成2课，未完成1课, 2 and 0 give 已完成2课, and 0 and 0
                    // give an empty string.
                    val finishCount = childTodayLearn.course_finished_count
                    val unFinishCount = childTodayLearn.course_unfinished_count
                    if (finishCount > 0 && unFinishCount > 0) {
                        mTvStudyCourse.text = "已完成" + finishCount + "课，" + "未完成" + unFinishCount + "课"
                    } else if (finishCount > 0) {
                        mTvStudyCourse.text = "已完成" + finishCount + "课"
                    } else if (unFinishCount > 0) {
                        mTvStudyCourse.text = "未完成" + unFinishCount + "课"
                    } else mTvStudyCourse.text = ""
                    // Every section follows one pattern: it is either shown with its divider, with
                    // topic and title from classTopic and classTypeDesc and its list in its
                    // adapter, or hidden along with its divider. The three OnlineCourse sections
                    // pass the list as it is.
                    if (flagSmall) {
                        mLlStudySmall.setVisible(true)
                        mVStudySmall.setVisible(true)
                        mTvStudySmallType.text = classSmallCourses!!.classTopic
                        mTvStudySmallTitle.text = classSmallCourses.classTypeDesc
                        childSmallAdapter.setData(classSmallCourses.list as MutableList<OnlineCourse>)
                    } else {
                        mLlStudySmall.setVisible(false)
                        mVStudySmall.setVisible(false)
                    }
                    if (flagCNFN) {
                        mLlStudyCNFN.setVisible(true)
                        mVStudyCNFN.setVisible(true)
                        mTvStudyCNFNType.text = masterCourses!!.classTopic
                        mTvStudyCNFNTitle.text = masterCourses.classTypeDesc
                        childCNFNAdapter.setData(masterCourses.list as MutableList<OnlineCourse>)
                    } else {
                        mLlStudyCNFN.setVisible(false)
                        mVStudyCNFN.setVisible(false)
                    }

                    if (flagOneToOne) {
                        mLlStudyOneToOne.setVisible(true)
                        mVStudyOneToOne.setVisible(true)
                        mTvStudyOneToOneType.text = onlineCourses!!.classTopic
                        mTvStudyOneToOneTitle.text = onlineCourses.classTypeDesc
                        childOneToOneAdapter.setData(onlineCourses.list as MutableList<OnlineCourse>)
                    } else {
                        mLlStudyOneToOne.setVisible(false)
                        mVStudyOneToOne.setVisible(false)
                    }

                    if (flagKnowledge) {
                        mLlStudyKnowledge.setVisible(true)
                        mVStudyKnowledge.setVisible(true)
                        mTvStudyKnowledgeType.text = knowledgeCourses!!.classTopic
                        mTvStudyKnowledgeTitle.text = knowledgeCourses.classTypeDesc
                        val list = knowledgeCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childKnowledgeAdapter.setData(list as MutableList<PaperCourse>)
                    } else {
                        mLlStudyKnowledge.setVisible(false)
                        mVStudyKnowledge.setVisible(false)
                    }

                    if (flagWord) {
                        mLlStudyWord.setVisible(true)
                        mVStudyWord.setVisible(true)
                        mTvStudyWordType.text = wordCourses!!.classTopic
                        mTvStudyWordTitle.text = wordCourses.classTypeDesc
                        val list = wordCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childWordAdapter.setData(list as MutableList<PaperCourse>)
                    } else {
                        mLlStudyWord.setVisible(false)
                        mVStudyWord.setVisible(false)
                    }

                    if (flagReading) {
                        mLlStudyReading.setVisible(true)
                        mVStudyReading.setVisible(true)
                        mTvStudyReadingType.text = readingCourses!!.classTopic
                        mTvStudyReadingTitle.text = readingCourses.classTypeDesc
                        val list = readingCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childReadingAdapter.setData(list as MutableList<PaperCourse>)
                    } else {
                        mLlStudyReading.setVisible(false)
                        mVStudyReading.setVisible(false)
                    }


                    if (flagOther) {
                        mLlStudyOtherCourse.setVisible(true)
                        mVStudyOtherCourse.setVisible(true)
                        mTvStudyOtherCourseType.text = otherCourses!!.classTopic
                        mTvStudyOtherCourseTitle.text = otherCourses.classTypeDesc
                        val list = otherCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childOtherAdapter.setData(list as MutableList<PaperCourse>)
                    } else {
                        mLlStudyOtherCourse.setVisible(false)
                        mVStudyOtherCourse.setVisible(false)
                    }

                    if (flagMicro) {
                        mLlStudyMicro.setVisible(true)
                        mVStudyMicro.setVisible(true)
                        mTvStudyMicroType.text = reviewClassCourses!!.classTopic
                        mTvStudyMicroTitle.text = reviewClassCourses.classTypeDesc
                        val list = reviewClassCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childMicroAdapter.setData(list as MutableList<PaperCourse>)

                    } else {
                        mLlStudyMicro.setVisible(false)
                        mVStudyMicro.setVisible(false)
                    }

                    // The explain section has no divider view, so only its container is toggled.
                    if (flagMicroReading) {
                        mLlStudyExplain.setVisible(true)
                        mTvStudyExplainType.text = reviewClassReadingCourses!!.classTopic
                        mTvStudyExplainTitle.text = reviewClassReadingCourses.classTypeDesc
                        val list = reviewClassReadingCourses.list!!
                        list[list.size - 1].isLastItem = true
                        childMicroReadingAdapter.setData(list as MutableList<PaperCourse>)
                    } else {
                        mLlStudyExplain.setVisible(false)
                    }
                    // Hide the divider below the last visible section
                    if (!flagMicroReading) {
                        // Checks run from the bottom section up. For example, with only the
                        // knowledge and word sections present, flagWord is the first true flag, so
                        // mVStudyWord hides and mVStudyKnowledge stays. When flagMicroReading is
                        // true, no divider is hidden here.
                        if (flagMicro) {
                            mVStudyMicro.setVisible(false)
                        } else if (flagOther) {
                            mVStudyOtherCourse.setVisible(false)
                        } else if (flagReading) {
                            mVStudyReading.setVisible(false)
                        } else if (flagWord) {
                            mVStudyWord.setVisible(false)
                        } else if (flagKnowledge) {
                            mVStudyKnowledge.setVisible(false)
                        } else if (flagOneToOne) {
                            mVStudyOneToOne.setVisible(false)
                        } else if (flagCNFN) {
                            mVStudyCNFN.setVisible(false)
                        } else {
                            // Reached only when flagSmall is the only true flag, because the
                            // all-false case was handled above.
                            mVStudySmall.setVisible(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the report for the mCvAiResult click. The card shows only when the report is non-null
     * and userHasStageReport is true, with the finish time formatted through the yyyy年MM月dd
     * pattern.
     */
    override fun showStageReport(stageReport: StageReport?) {
        this.stageReport = stageReport
        if (stageReport != null && stageReport.userHasStageReport) {
            mLlAiResult.setVisible(true)
            mTvAiTitle.text = stageReport.reportType
            mTvAiTime.text = JodaTimeU.timeStringFormat(stageReport.reportFinishedTime, "yyyy年MM月dd")
            mTvAiResult.text = stageReport.completeGrade
            mTvAiEvaluation.text = stageReport.evaluation
        } else {
            mLlAiResult.setVisible(false)
        }
    }


    override fun showImageBuyConfig(buyConfig: List<BuyConfig>?) {
    }


    /**
     * Shared failure handler: it stops the spinner, shows msg, then hides the parts tied to the
     * failed request type. CHILD_TODAY_BUY and any unmatched type get only the tip.
     */
    override fun showFailed(type: String, msg: String) {
        if (null != srlRoot && srlRoot.isRefreshing) {
            srlRoot.isRefreshing = false
        }
        onTip(msg)
        when (type) {

            "CHILD_TODAY_MASTER" -> {
                // The master request failed: the date label is synced with currentDate and the
                // mastered course, phrase and word parts hide, while mRlMasterToday keeps its
                // state.
                mTvStudyTime.text = JodaTimeU.timeStringFormat(currentDate, "M月d日")
                mLlToday.setVisible(false)
                rl_phrases.setVisible(false)
                rl_words.setVisible(false)
                mCvTodayPhrase.setVisible(false)
                mCvTodayWord.setVisible(false)

            }
            "CHILD_TODAY_LEARN" -> {
                // The learn request failed, so the learned-courses block hides.
                mLStudy.setVisible(false)
            }
            "CHILD_STAGE_REPORT" -> {
                mLlAiResult.setVisible(false)
            }

            "CHILD_TODAY_LEARN_KG" -> {
                // The kindergarten request failed: both the learned block and the mastered block
                // hide, in line with the kindergarten branch of showTodayLearn.
                mTvStudyTime.text = JodaTimeU.timeStringFormat(currentDate, "M月d日")
                mLStudy.setVisible(false)
                mRlMasterToday.setVisible(false)
                mVRlMasterToday.setVisible(false)
            }
            "CHILD_TODAY_BUY" -> {
            }
        }
    }

}
