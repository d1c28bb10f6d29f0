/*
 * Shows a parent's home screen for one bound child. It reads the child and a type string from the
 * fragment arguments, derives a student id, and asks the presenter only for the child's live info.
 * When that info arrives, gotRealChildInfo caches it and picks either the kindergarten layout or
 * the student layout, then fires that layout's card requests. Each reply returns through a
 * show/got callback that fills one card, and showFailed hides or resets the card named by its type
 * string. The child-name view also works as an inline editor: mIvChildName opens it for editing
 * and the IME done action closes it.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.isNullOrEmpty
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.UIFragment
import cn.alvodex.android.parent.config.GlideApp
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseAiTest
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.CourseChildLearn
import cn.alvodex.android.parent.model.CourseReport
import cn.alvodex.android.parent.model.FamousClassBean
import cn.alvodex.android.parent.model.TeachingMaterialKnowledgeData
import cn.alvodex.android.parent.model.TodayTask
import cn.alvodex.android.parent.mvp.contract.ParentHomeContract
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.DensityU
import cn.alvodex.android.parent.utils.GlideUtils
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JodaTimeU
import cn.alvodex.android.parent.utils.KeyboardUtils
import cn.alvodex.android.parent.utils.ListU
import cn.alvodex.android.parent.utils.MathU
import cn.alvodex.android.parent.utils.PcChartU
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform.CornerType.ALL

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList
import java.util.LinkedHashMap

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.frg_home.*

import org.joda.time.DateTime

/**
 * The fragment is its own SwipeRefreshLayout listener, and onRefresh runs the same load as start.
 * Several callbacks stop the spinner, including gotRealChildInfo, so a refresh ends as soon as the
 * live info or a failure comes back, before the card replies arrive.
 */
class ParentHomeFragment : UIFragment<ParentHomeContract.Presenter, ParentHomeContract.View>(), ParentHomeContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only in getArgs and first read in initView, so getArgs must have run with a non-null
     * bundle before the view is built, or the lateinit access throws.
     */
    private lateinit var childBindInfo: BindingChildInfo
    /**
     * This type string prefixes the live-info cache key and is passed to ChildInfoU's cached
     * studying-abroad check. If the argument is missing, getString's default makes it an empty
     * string.
     */
    private lateinit var childType: String
    /**
     * -1 marks an id that is not known yet. loadData and the name editor check for it and show a
     * tip instead of calling the presenter.
     */
    private var studentId = -1L
    override var useLazyLoad = true
    override var layoutId = R.layout.frg_home

    companion object {
        /**
         * The two bundle keys written here must match the keys getArgs reads back, character for
         * character.
         */
        fun newInstance(childInfo: BindingChildInfo, childType: String): ParentHomeFragment {
            val bundle = Bundle()
            val mFragment = ParentHomeFragment()
            bundle.putParcelable("params_child_account", childInfo)
            bundle.putString("params_child_account_type", childType)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    /**
     * A null bundle is skipped and leaves both lateinit fields unset. The cast to a non-null
     * BindingChildInfo throws here if the parcelable is missing.
     */
    override fun getArgs(bundle: Bundle?) {
        bundle?.run {
            childBindInfo = bundle.getParcelable<BindingChildInfo>("params_child_account") as BindingChildInfo
            childType = bundle.getString("params_child_account_type", "")
        }
    }

    override fun initView() {
        // If the derived id is -1, loadData later shows a tip instead of requesting anything.
        studentId = ChildInfoU.getBindChildId(childBindInfo)
        mTvChildName.setText(ChildInfoU.getBindChildName(childBindInfo))
        // The placeholder banner gets a 30 px corner radius and a 0 margin through the wasabeef
        // transformation.
        Glide.with(this).load(R.drawable.bg_default_course).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(30, 0)))
                .into(mSdvPay)
    }

    override fun start() {
        loadData()
    }

    /**
     * Both the first load and pull-to-refresh come through here. It only requests the live child
     * info; every other presenter request for the cards is made from gotRealChildInfo after that
     * reply lands.
     */
    private fun loadData() {
        if (studentId == -1L) {
            onTip("页面出现异常")
        } else {
            presenter.gotChildAccountInfo(studentId)
        }
    }

    override fun onRefresh() {
        loadData()
    }

    override fun initListener() {
        srlRoot.setOnRefreshListener(this)
        // Tapping the name while it is not in edit mode opens account management. The cast
        // requires the host activity to be a BaseActivity.
        mTvChildName.doOnClick {
            AccountManagerActivity.startAction((activity as BaseActivity<*,*>))
        }
        // Only IME_ACTION_DONE ends editing. The view returns to clickable and unfocusable before
        // validation, so edit mode closes even when the name is rejected. The trimmed name is sent
        // only when the id is known and the name is not blank, and the success callback
        // changeChildNameSuccess does nothing. Returning false lets the default IME handling run
        // as well.
        mTvChildName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTvChildName.isClickable = true
                    mTvChildName.isFocusable = false
                    mTvChildName.isFocusableInTouchMode = false
                    val name = mTvChildName.text.toString().trim()
                    if (studentId == -1L) {
                        onTip("出现异常")
                    } else {
                        if (name.isEmpty()) {
                            onTip("昵称不能为空")
                        } else {
                            presenter.changeChildName(studentId, name)
                        }
                    }
                    return false
                }
                return false
            }

        })
        // Caps the name at 10 characters. Pasting 13 characters deletes indices 10 to 12, sets the
        // text again and shows a tip. The setText call fires this watcher once more, but that pass
        // sees 10 characters and only moves the cursor.
        mTvChildName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) throw  NullPointerException()
                if (s.length > 10) {
                    s.delete(10, s.length)
                    mTvChildName.setText(s)
                    onTip("不能超过10个字符哦~")
                }
                // Runs after every change, truncated or not, so the cursor always sits after the
                // last character.
                mTvChildName.setSelection(s.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Enters edit mode. The view must be made focusable before requestFocus can succeed, and
        // the keyboard is shown for the view that now has focus. The clickable and focusable flags
        // flipped here are flipped back by the done handler above.
        mIvChildName.doOnClick {
            mTvChildName.isClickable = false
            mTvChildName.isFocusable = true
            mTvChildName.isFocusableInTouchMode = true
            // Placing the cursor at the end of the current name makes typing append to it.
            mTvChildName.setSelection(mTvChildName.text!!.length)
            mTvChildName.requestFocus()
            KeyboardUtils.showKeyboard(mTvChildName)
        }
        mIvChildAvatar.doOnClick {
            AccountManagerActivity.startAction((activity as BaseActivity<*,*>))
        }
    }


    /**
     * Nothing is redrawn on success; the view keeps the text the user typed.
     */
    override fun changeChildNameSuccess() {
    }

    /**
     * The reply is dropped if the activity state check fails. The cache key joins the child type,
     * "_REAL" and the stored user id: type "X" with user id 42 gives "X_REAL42", so each type and
     * user pair keeps its own copy of the serialized info.
     */
    override fun gotRealChildInfo(childInfo: ChildInfo) {
        if (!checkActivityState()) return
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        //缓存实时子类信息
        BfCache.set("${childType}_REAL${BfCache.getLong("user_id")}", GsonU.string(childInfo))
        // Kindergarten children get learn-detail, today-task and famous-course requests. The
        // school-age pie, its legend and the default block are hidden up front in this branch.
        if (ChildInfoU.getRealChildIsKinderGarden(childInfo)) {
            mLlStudent.visibility = View.GONE
            mLKinderGarden.visibility = View.VISIBLE
            mLlKgDetail.visibility = View.VISIBLE
            mRlDefault.visibility = View.GONE
            mLlChildPie.visibility = View.GONE
            mRlChildPieColor.visibility = View.GONE
            presenter.gotKgChildAccountLearnDetail(studentId)
            presenter.gotKgChildTodayTask(studentId)
            presenter.gotKgChildAccountFamous(studentId)
        } else {
            mLKinderGarden.visibility = View.GONE
            mLlStudent.visibility = View.VISIBLE
            mLlKgDetail.visibility = View.GONE
            presenter.gotChildAccountLearnDetail(studentId)
            presenter.gotChildAccountAiTest(studentId)
            presenter.gotChildAccountSchoolSync(studentId, childInfo)
            presenter.gotChildAccountTodayTask(studentId)
            // The famous-class card and the personalised card share one slot. Studying-abroad
            // children get the famous card and the divider; the others get the personalised card,
            // whose divider is set later by showTodayTaskSuccess.
            if (ChildInfoU.getRealChildStudyingAbroad(childInfo)) {
                mLlFamous.visibility = View.VISIBLE
                mLlIndividuation.visibility = View.GONE
                mViewIndividuationOrFamous.visibility = View.VISIBLE
                presenter.gotChildAccountFamous(studentId)
            } else {
                mLlFamous.visibility = View.GONE
                mLlIndividuation.visibility = View.VISIBLE
            }
        }
    }

    override fun showLearnDetailSuccess(courseChildLearn: CourseChildLearn?) {
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        // The header shows the course count in one color followed by the course string in black,
        // with 0.23f passed as the size argument.
        if (courseChildLearn != null) {
            mTvChildLearnCourseNum.text = SpannableU.spannableTextColor(
                    courseChildLearn.course_count.toString(), resources.getColor(R.color.c_F46C0E), true,
                    getString(R.string.course),
                    resources.getColor(R.color.c_000000), true, 0.23f
            )
            // With a completion breakdown, the pie and legend replace the default block. The three
            // legend texts are written before any zero count is filtered out, so a zero still
            // appears as "0" in the legend.
            courseChildLearn.completion?.run {
                mLlChildPie.visibility = View.VISIBLE
                mRlChildPieColor.visibility = View.VISIBLE
                mRlDefault.visibility = View.GONE
                val a_plus = A_PLUS
                mTvAPlusCourseNum.text = a_plus.toString() + getString(R.string.course)
                val a = A
                mTvACourseNum.text = a.toString() + getString(R.string.course)
                // B, C and D are merged into one legend count and one pie slice.
                val bcd = B + C + D
                mTvOtherCourseNum.text = bcd.toString() + getString(R.string.course)
                val values = ArrayList<Int>()
                val labels = ArrayList<String>()
                // The LinkedHashMap keeps colors in the same insertion order as values and labels,
                // so the three stay aligned slice by slice.
                val labelColors = LinkedHashMap<String, String>()
                // A slice is added only for a non-zero count. For example, A_PLUS 3, A 0 and B+C+D
                // 5 give values [3, 5], two labels and two colors.
                if (a_plus != 0) {
                    values.add(a_plus)
                    labels.add(getString(R.string.info_learn_course_result_a_plus_right))
                    labelColors[getString(R.string.info_learn_course_result_a_plus_right)] = "#FC3232"
                }
                if (a != 0) {
                    values.add(a)
                    labels.add(getString(R.string.info_learn_course_result_a))
                    labelColors[getString(R.string.info_learn_course_result_a)] = "#FE7270"
                }
                if (bcd != 0) {
                    values.add(bcd)
                    labels.add(getString(R.string.info_learn_course_result_b_c_d))
                    labelColors[getString(R.string.info_learn_course_result_b_c_d)] = "#b3b3b3"
                }
                PcChartU.showPcChart(mPC, values, labels, labelColors, "#b3b3b3")
            }
            // A reply without a completion breakdown keeps the course count but swaps the pie for
            // the default block.
            if (courseChildLearn.completion == null) {
                mLlChildPie.visibility = View.GONE
                mRlChildPieColor.visibility = View.GONE
                mRlDefault.visibility = View.VISIBLE
            }
        } else {
            // A null reply prints 0 courses and shows the default block.
            mTvChildLearnCourseNum.text = SpannableU.spannableTextColor(
                    "0", resources.getColor(R.color.c_F46C0E), true,
                    getString(R.string.course),
                    resources.getColor(R.color.c_000000), true, 0.23f
            )
            mLlChildPie.visibility = View.GONE
            mRlChildPieColor.visibility = View.GONE
            mRlDefault.visibility = View.VISIBLE
        }
    }

    /**
     * Stops the spinner and fills the school card from the unfinished homework count. Only the
     * zero case uses review_class to choose between the unfinished and finished badges.
     */
    override fun getKnowledge(teachingMaterialKnowledgeData: TeachingMaterialKnowledgeData, childInfo: ChildInfo) {
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        val homeWorkUnFinish = teachingMaterialKnowledgeData.homework_unfinished
        // With zero unfinished homework the number shown is a fixed "1" paired with the
        // teacher-sent course string, and the school label is shown.
        if (homeWorkUnFinish == 0) {
            mTvSchoolLabel.visibility = View.VISIBLE
            mTvSchoolNum.text = SpannableU.spannableTextColor(
                    "1", resources.getColor(R.color.c_3E78D3), true,
                    getString(R.string.tab_school_teacher_send_course),
                    resources.getColor(R.color.c_000000), true, 0.29f
            )
            if (teachingMaterialKnowledgeData.review_class) {
                //未完成
                mTvSchoolUnFinish.visibility = View.VISIBLE
                mLlSchoolFinish.visibility = View.GONE
            } else {
                //已完成
                mLlSchoolFinish.visibility = View.VISIBLE
                mTvSchoolUnFinish.visibility = View.GONE
            }
        } else {
            // A non-zero count is shown with a different string resource, the label is hidden and
            // the unfinished badge is shown.
            mTvSchoolLabel.visibility = View.GONE
            mTvSchoolUnFinish.visibility = View.VISIBLE
            mTvSchoolNum.text = SpannableU.spannableTextColor(
                    homeWorkUnFinish.toString(), resources.getColor(R.color.c_3E78D3), true,
                    getString(R.string.tab_school_teacher_send),
                    resources.getColor(R.color.c_000000), true, 0.29f
            )
        }
    }


    /**
     * Fills the famous-class card from the domestic schedule. A null reply changes nothing; a
     * hidden domestic flag hides the card and its divider. A null schedule or an empty list
     * returns without touching the texts, so earlier values stay on screen.
     */
    override fun showFamousCourse(famousClassBean: FamousClassBean?) {
        if (famousClassBean != null) {
            if (famousClassBean.isFlagVisible_CN()) {
                val classSchedule = famousClassBean.getClassSchedule_CN()
                // "Today" is taken from the server's system time in the reply, not from the device
                // clock.
                val today = DateTime(famousClassBean.getSystemTime()).toString("yyyy-MM-dd")
                //正常情况国内课程只需要展示第一条
                if (classSchedule != null) {
                    val courseList = classSchedule.list
                    if (courseList.isNullOrEmpty()) return
                    val courseListInternal = courseList[0]
                    courseListInternal.courseInfo?.run {
                        mTvFamousTitle.text = this.courseName
                    }
                    courseListInternal.teacherInfo?.run {
                        mTvFamousTeacherName.text = "主讲：" + this.realName
                        // A null or empty avatar falls back to the bundled default image, and
                        // circleCrop makes it round.
                        GlideApp.with(this@ParentHomeFragment).load(if (this.avatars.isNullOrEmpty()) R.drawable.default_avatar else this.avatars).circleCrop().into(mIvFamousAvatar)
                        // Only the first tag is shown; a null tag list or an empty first tag hides
                        // the label.
                        val tag = this.tagSummary?.firstOrNull()
                        mTvFamousTag.visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
                        mTvFamousTag.text = tag
                    }
                    val startTime = courseListInternal.startTime
                    // Days are compared as "yyyy-MM-dd" strings. A start on that same day shows
                    // only the hour and minute and hides the date line. Any other day shows the
                    // weekday plus a month-day and time line.
                    if (today == DateTime(startTime).toString("yyyy-MM-dd")) {
                        mTvFamousWeek.text = JodaTimeU.getHourAndMinDetail(DateTime(startTime).toString("yyyy-MM-dd HH:mm:ss"))
                        mTvFamousDate.visibility = View.GONE
                    } else {
                        mTvFamousWeek.text = JodaTimeU.getWeekByDate(DateTime(startTime).toString("yyyy-MM-dd"))
                        mTvFamousDate.visibility = View.VISIBLE
                        mTvFamousDate.text = JodaTimeU.getScheduleMD(DateTime(startTime).toString("yyyy-MM-dd")) + " " + JodaTimeU.getHourAndMinDetail(
                                DateTime(startTime).toString("yyyy-MM-dd HH:mm:ss"))
                    }
                }
            } else {
                mLlFamous.visibility = View.GONE
                mViewIndividuationOrFamous.visibility = View.GONE
            }
        }
    }

    /**
     * 今日作业
     */
    override fun showTodayTaskSuccess(courseReport: CourseReport?) {
        // The personalised block is handled only when the cached studying-abroad check returns
        // false. The international block is handled for any non-null report.
        if (courseReport != null) {
            if (!ChildInfoU.getRealChildCacheStudyingAbroad(childType)) {
                val national = courseReport.national
                if (national != null) {
                    mViewIndividuationOrFamous.visibility = View.VISIBLE
                    val todayTaskCount = national.today_task
                    // A zero task count hides only the report row; the goal and the progress bar
                    // below are still filled.
                    if (todayTaskCount == 0) {
                        mRLIndividuationReport.visibility = View.GONE
                    } else {
                        mRLIndividuationReport.visibility = View.VISIBLE
                        mTvIndividuationNum.text = SpannableU.spannableTextColor(
                                todayTaskCount.toString(), resources.getColor(R.color.c_F46C0E), true,
                                getString(R.string.tab_individuation_today_task),
                                resources.getColor(R.color.c_000000), true, 0.29f
                        )
                        if (national.today_task_finished) {
                            //今日作业已完成
                            mTvIndividuationUnFinish.visibility = View.GONE
                            mLlIndividuationFinish.visibility = View.VISIBLE
                        } else {
                            //今日作业未完成
                            mTvIndividuationUnFinish.visibility = View.VISIBLE
                            mLlIndividuationFinish.visibility = View.GONE
                        }
                    }
                    if (ChildInfoU.getRealChildCacheStudyingAbroad(childType)) {
                        mTvIndividuationStage.text = "目标：相当于" + national.goal
                    } else {
                        mTvIndividuationStage.text = "目标：" + national.goal
                    }
                    val course = national.course
                    val completionGrades = course.completion_grade
                    val size = completionGrades.size

                    var courseA_PlUS_RIGHT = 0
                    var courseA = 0
                    var courseB = 0
                    // Grades are matched by their text. Unknown texts are ignored, and a repeated
                    // text keeps the last count seen.
                    for (position in 0 until size) {
                        val completionGrade = completionGrades[position]
                        when (completionGrade.text) {
                            "A_PLUS" -> courseA_PlUS_RIGHT = completionGrade.count
                            "A" -> courseA = completionGrade.count
                            "B" -> courseB = completionGrade.count
                        }
                    }

                    //已完成的课
                    if (course.excellent == 0) {
                        // A zero excellent count is replaced by 48 and written back into the
                        // course object before it is used as the divisor below.
                        course.excellent = 48
                    }
                    mTvStudyCourseNum.text = SpannableU.showCourseHeader("完成", course.finished.toString(), "课")
                    // The three layers are cumulative. With A_PLUS 6, A 12, B 6 and excellent 48,
                    // the outer layer is 24*100/48=50, the middle is 18*100/48=37.5 and the inner
                    // is 6*100/48=12.5. Counts above excellent give values over 100.
                    mLbIndividuationProgressbar.setProgresses((courseA_PlUS_RIGHT + courseA + courseB) * 100f / course.excellent, (courseA_PlUS_RIGHT+courseA) * 100f / course.excellent, courseA_PlUS_RIGHT * 100f / course.excellent).setColors(
                            activity.resources.getColor(R.color.c_b3b3b3),
                            activity.resources.getColor(R.color.c_FF7B7B),
                            activity.resources.getColor(R.color.c_FC3232), Color.parseColor("#e4e4e4")).invalidate()
                    // Index 1 is the A_PLUS plus A layer. After 50 ms the "finished" header is
                    // moved to that share of the bar width less 20 dp. For example, width 600 px,
                    // 20 dp = 40 px and 37.5 give a shift of (600-40)*37.5/100 = 210 px.
                    val progress = mLbIndividuationProgressbar.progresses
                    //画完之后
                    mLbIndividuationProgressbar.postDelayed({
                        // By the time the delayed action runs, the view may already be gone; the
                        // null check covers that case.
                        if (mLbIndividuationProgressbar == null) return@postDelayed
                        val width = mLbIndividuationProgressbar.width
                        if (progress[1] > 100) {
                            progress[1] = 100f
                        }
                        mTvStudyCourseNum.translationX = (width - DensityU.dip2px(activity, 20f)) * progress[1] / 100
                    }, 50)

                } else {
                    // A report without national data hides the personalised card and its divider.
                    mLlIndividuation.visibility = View.GONE
                    mViewIndividuationOrFamous.visibility = View.GONE
                }
            }
            val international = courseReport.international
            // The international block is shown for any non-null report, even when its
            // international part is null.
            mLlNational.visibility = View.VISIBLE
            if (international != null) {
                val todayTaskCount = international.today_task
                if (todayTaskCount == 0) {
                    mRlNationalReport.visibility = View.GONE
                } else {
                    mRlNationalReport.visibility = View.VISIBLE
                    mTvNationalNum.text = SpannableU.spannableTextColor(
                            todayTaskCount.toString(), resources.getColor(R.color.c_5DAC39), true,
                            getString(R.string.tab_national_today_task),
                            resources.getColor(R.color.c_000000), true, 0.29f
                    )
                    if (international.today_task_finished) {
                        //已完成
                        mTvNationalUnFinish.visibility = View.GONE
                        mLlNationalFinish.visibility = View.VISIBLE
                    } else {
                        //未完成
                        mTvNationalUnFinish.visibility = View.VISIBLE
                        mLlNationalFinish.visibility = View.GONE
                    }
                }

                val course = international.course

                // Stage "0" shows fixed "not opened" texts and a total of 32, and the course total
                // from the response is not shown; a zero total is still replaced before the bar
                // divides by it.
                if (international.international_stage == "0") {
                    mTvNationalStage.text = "升到二年级即可开始学习国际课程"
                    mTvNationalTarget.text = "第1阶未开启"
                    mTvNationalCourseCountTotal.text = SpannableU.showCourseHeader("共", "32", "课")
                    if (course.total == 0) course.total = 32
                } else {
                    mTvNationalStage.text = SpannableU.showCourseHeader("第", international.international_stage, "阶")
                    //国际课程目标
                    mTvNationalTarget.text = "目标：" + international.goal
                    //国际课程总数
                    if (course.total == 0) {
                        course.total = 32
                    }
                    mTvNationalCourseCountTotal.text = SpannableU.showCourseHeader("共", course.total.toString(), "课")
                }

                //完成的国际课程数
                mTvNationalStudyCourseCount.text = SpannableU.showCourseHeader("完成", course.finished.toString(), "课")
                //国际课程进度条
                mLbNationalProgressbar.setProgresses(course.finished * 100f / course.total).setColors(
                        Color.parseColor("#9dc012"), activity.resources.getColor(R.color.c_e6e6e6)).invalidate()
                val progress = mLbNationalProgressbar.progresses
                //画完之后
                mLbNationalProgressbar.post(Runnable {
                    if (mLbNationalProgressbar == null) return@Runnable
                    val width = mLbNationalProgressbar.width
                    if (progress[0] > 100) {
                        progress[0] = 100f
                    }
                    mTvNationalStudyCourseCount.translationX = (width - DensityU.dip2px(activity, 20f)) * progress[0] / 100
                })
            } else {
                // Without international data the texts fall back to fixed defaults with 0
                // finished. The bar and the count's offset are not updated in this branch.
                mRlNationalReport.visibility = View.GONE
                mTvNationalStage.text = "第1阶未开启"
                mTvNationalTarget.text = "升到二年级即可开始学习国际课程"
                mTvNationalCourseCountTotal.text = SpannableU.showCourseHeader("共", "32", "课")
                mTvNationalStudyCourseCount.text = SpannableU.showCourseHeader("完成", "0", "课")
                mTvNationalUnFinish.visibility = View.GONE
                mLlNationalFinish.visibility = View.GONE
            }
        } else {
            // A null report hides both the personalised and the national cards.
            mLlIndividuation.visibility = View.GONE
            mLlNational.visibility = View.GONE
        }
    }

    /**
     * AI测试
     */
    override fun showAiTestSuccess(courseAiTest: CourseAiTest?) {
        // The AI test card is shown whenever this reply arrives, including a null reply.
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        mLlAiTest.visibility = View.VISIBLE
        if (courseAiTest != null) {
            val testAmount = courseAiTest.test_amount
            // The report row appears only for a positive test amount; zero or less hides it.
            if (testAmount > 0) {
                mRlAiTestReport.visibility = View.VISIBLE
                mTvAiTestNum.text = SpannableU.spannableTextColor(
                        testAmount.toString(), resources.getColor(R.color.c_7358BF), true,
                        getString(R.string.tab_ai_test_report),
                        resources.getColor(R.color.c_000000), true, 0.29f
                )
            } else {
                mRlAiTestReport.visibility = View.GONE
            }

            // The elvis chain prefers the oral result, then the paper result, then the defaults.
            // Each run block ends in an assignment and so yields Unit, which means only a null
            // receiver falls through to the next branch.
            courseAiTest.oral?.run {
                mTvAiTestResultOrDefault.visibility = View.VISIBLE
                mLlAiTestPaperResult.visibility = View.GONE
                mTvAiTestOralOrPaper.text = getString(R.string.tab_ai_test_default_oral_title)
                mTvAiTestTitleOralOrPager.text = this.course_name
                mTvAiTestResultOrDefault.text = SpannableU.spannableText(this.report.toString() + "/", true, this.score.toString() + "分", false, 0.63f)
            } ?: courseAiTest.paper?.run {
                mTvAiTestResultOrDefault.visibility = View.GONE
                mLlAiTestPaperResult.visibility = View.VISIBLE
                mTvAiTestOralOrPaper.text = getString(R.string.tab_ai_test_default_paper_title)
                mTvAiTestTitleOralOrPager.text = this.paper_name
                // The correct rate is multiplied by 100 before formatting, so 0.875 becomes 87.5
                // and then has "%" appended.
                mTvAiTestPaperResult.text = SpannableU.spannableText(MathU.formatDouble(this.paper_rate_correct * 100), true, "%", false, 0.63f)
            } ?: run {
                mTvAiTestResultOrDefault.visibility = View.VISIBLE
                mLlAiTestPaperResult.visibility = View.GONE
                mTvAiTestOralOrPaper.text = getString(R.string.tab_ai_test_default_oral_title)
                mTvAiTestTitleOralOrPager.text = getString(R.string.tab_ai_test_default_oral_desc)
                mTvAiTestResultOrDefault.text = SpannableU.spannableText(getString(R.string.tab_ai_test_default_oral_num), true, getString(R.string.tab_ai_test_default_oral_num_desc), false, 0.63f)
            }
        } else {
            // A null reply shows the same defaults as the last branch of the chain above.
            mTvAiTestResultOrDefault.visibility = View.VISIBLE
            mLlAiTestPaperResult.visibility = View.GONE
            mTvAiTestOralOrPaper.text = getString(R.string.tab_ai_test_default_oral_title)
            mTvAiTestTitleOralOrPager.text = getString(R.string.tab_ai_test_default_oral_desc)
            mTvAiTestResultOrDefault.text = SpannableU.spannableText(getString(R.string.tab_ai_test_default_oral_num), true, getString(R.string.tab_ai_test_default_oral_num_desc), false, 0.63f)

        }
    }

    /**
     * Every failure stops the spinner and shows the message. Only the card named by the type is
     * then degraded, and an unknown type gets nothing beyond the tip.
     */
    override fun showFailed(type: String, msg: String) {
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        onTip(msg)
        when (type) {
            "CHILD_TODAY_TASK" -> {
                mLlIndividuation.visibility = View.GONE
                mLlNational.visibility = View.GONE
            }
            "CHILD_AI_TEST" -> {
                mLlAiTest.visibility = View.GONE
            }
            "CHILD_CHILD_INFO" -> {
                // A failed child-info lookup resets the school area to its no-textbook state.
                mTvSchoolTextBookTitle.text = getString(R.string.textbook_no_select)
                mLlSchoolReport.visibility = View.GONE
                mTvSchoolNoTextBook.visibility = View.VISIBLE
            }
            "CHILD_KG_TODAY_TASK" -> {
                defaultKgTodayTask()
            }
            "CHILD_KG_FAMOUS_COURSE" -> {
                displayDefault()
            }
        }
    }

    /**
     * The kindergarten counterpart of showLearnDetailSuccess. The same header view shows the
     * finished count, and stage, listening time and record score are shown as plain text.
     */
    override fun showKgLearnDetailSuccess(childKgLearn: CourseChildKgLearn) {
        if (!checkActivityState()) return
        if (srlRoot != null) {
            if (srlRoot.isRefreshing) {
                srlRoot.isRefreshing = false
            }
        }
        mTvChildLearnCourseNum.text = SpannableU.spannableTextColor(
                childKgLearn.finished.toString(), resources.getColor(R.color.c_F46C0E), true,
                getString(R.string.course),
                resources.getColor(R.color.c_000000), true, 0.23f
        )
        mTvKgLevel.text = childKgLearn.stage_level
        mTvKgListenTime.text = childKgLearn.listening_time.toString()
        mTvKgSpeakScore.text = childKgLearn.record_score.toString()
    }

    /**
     * The count row, its badge and the scan label are set first. The cover and title then come
     * from the first single course only.
     */
    override fun showKgTodayTask(todayTask: TodayTask) {
        if (!checkActivityState()) return
        mVShape.visibility = View.VISIBLE
        val todayTaskCount = todayTask.getAmountCourseTask()
        if (todayTaskCount == 0) {
            mRLKgToadyTaskReport.visibility = View.GONE
        } else {
            mRLKgToadyTaskReport.visibility = View.VISIBLE
            mTvKgToadyTaskNum.text = SpannableU.spannableTextColor(
                    todayTaskCount.toString(), resources.getColor(R.color.c_3E78D3), true,
                    getString(R.string.tab_individuation_today_task),
                    resources.getColor(R.color.c_000000), true, 0.29f
            )
            if (todayTask.isCourseTaskFinished()) {
                //今日作业已完成
                mTvKgToadyTaskUnFinish.visibility = View.GONE
                mLlKgToadyTaskFinish.visibility = View.VISIBLE
            } else {
                //今日作业未完成
                mTvKgToadyTaskUnFinish.visibility = View.VISIBLE
                mLlKgToadyTaskFinish.visibility = View.GONE
            }
        }
        mTvKgTodayTaskScan.visibility = View.VISIBLE
        val coursesTask = todayTask.getCoursesTask()
        if (ListU.notEmpty(coursesTask.getSingle())) {
            val course = coursesTask.getSingle()[0]
            mTvKgTodayTaskTitle.text = course.getCourseName()
            mTvKgToadyTaskCatalog.text = "类型" + course.getTypeV2()
            var cover = course.getCover()
            // A non-empty cover is a relative path prefixed with the base from HttpUrlManager
            // under "Api-image". An empty cover loads the bundled no-course image instead, with
            // 12f corners on all sides.
            if (cover.isNotEmpty()) {
                cover = HttpUrlManager.get("Api-image") + cover
                GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, cover, mIvTodayTask, 12f, ALL)
            } else {
                //显示默认图片
                GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, R.drawable.course_default_no_course, mIvTodayTask, 12f, ALL)
            }
        } else {
            // With no single course, the defaults hide the report row, the scan label and the
            // shape view that were just shown above.
            defaultKgTodayTask()
        }
    }

    /**
     * Shared by the empty-course case above and by the CHILD_KG_TODAY_TASK failure in showFailed.
     */
    private fun defaultKgTodayTask() {
        mRLKgToadyTaskReport.visibility = View.GONE
        GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, R.drawable.course_default_no_course, mIvTodayTask, 12f, ALL)
        mTvKgTodayTaskScan.visibility = View.GONE
        mVShape.visibility = View.GONE
    }

    /**
     * Each guard falls back to displayDefault. The reply must be non-null, the US flags must be
     * visible and enabled, and the US schedule must have a non-empty list whose first entry has
     * course info. Only that first entry is ever shown.
     */
    override fun showKgFamousForeignCourse(famousClassBean: FamousClassBean?) {
        if (!checkActivityState()) return
        if (famousClassBean == null || !famousClassBean.isFlagVisible_US() || !famousClassBean.isFlagEnable_US() || famousClassBean.getClassSchedule_US() == null) {
            displayDefault()
            return
        }
        val classSchedule = famousClassBean.getClassSchedule_US()
        if (classSchedule.getList() == null) {
            displayDefault()
            return
        }
        if (classSchedule.getList().size <= 0) {
            displayDefault()
            return
        }
        val listItem = classSchedule.getList()[0]
        if (listItem.getCourseInfo() == null) {
            displayDefault()
            return
        }
        // Made visible before the knowledge check below, which may hide it again.
        mTvKgForeignCourseInternational.visibility = View.VISIBLE
        mTvKgForeignCourseScan.visibility = View.VISIBLE
        val startTime = listItem.getStartTime()
        val dateTime = DateTime(startTime)
        // A start on a later day than today shows the date and the weekday. Otherwise
        // only the time is shown and the date line is hidden.
        if (dateTime.toLocalDate().isAfter(DateTime().toLocalDate())) {
            // Joda numbers the weekday 1 for Monday through 7 for Sunday, so 7 reaches the else
            // branch.
            val week = when (dateTime.getDayOfWeek()) {
                1 -> "周一"
                2 -> "周二"
                3 -> "周三"
                4 -> "周四"
                5 -> "周五"
                6 -> "周六"
                else -> "周日"
            }
            // Hour and minute are zero-padded by hand, so 9:05 becomes "09:05". Each branch yields
            // either a String or an Int, and toString or string concatenation turns both into
            // text.
            val time = (if (dateTime.getHourOfDay() < 10) "0" + dateTime.getHourOfDay() else dateTime.getHourOfDay()).toString() + ":" + (if (dateTime.getMinuteOfHour() < 10) "0" + dateTime.getMinuteOfHour() else dateTime.getMinuteOfHour())
            // Month and day are padded the same way, so March 7 becomes "03月07日".
            val md = ((if (dateTime.getMonthOfYear() < 10) "0" + dateTime.getMonthOfYear() else dateTime.getMonthOfYear()).toString() +
                    "月" + (if (dateTime.getDayOfMonth() < 10) "0" + dateTime.getDayOfMonth() else dateTime.getDayOfMonth()) + "日")
            mTvKgForeignCourseDate.visibility = View.VISIBLE
            mTvKgForeignCourseDate.text = md + " " + time
            mTvKgForeignCourseTime.text = week
        } else {
            mTvKgForeignCourseDate.visibility = View.GONE
            val time = (if (dateTime.getHourOfDay() < 10) "0" + dateTime.getHourOfDay() else dateTime.getHourOfDay()).toString() + ":" + (if (dateTime.
                    getMinuteOfHour() < 10) "0" + dateTime.getMinuteOfHour() else dateTime.getMinuteOfHour())
            mTvKgForeignCourseTime.text = time
        }
        val courseInfo = listItem.getCourseInfo()
        if (courseInfo != null) {
            mTvKgForeignCourseTitle.visibility = View.VISIBLE
            val name = courseInfo.getCourseName()
            mTvKgForeignCourseTitle.text = name

            // Only the first national and the first international knowledge items are shown, each
            // after its label string; an empty list hides its line.
            val nationalKnowledge = courseInfo.getNationalKnowledge()
            if (ListU.notEmpty(nationalKnowledge)) {
                mTvKgForeignCourseNational.visibility = View.VISIBLE
                mTvKgForeignCourseNational.text = getString(R.string.national_knowledge) + nationalKnowledge[0]
            } else {
                mTvKgForeignCourseNational.visibility = View.GONE
            }
            val internationalKnowledge = courseInfo.getInternationalKnowledge()
            if (ListU.notEmpty(internationalKnowledge)) {
                mTvKgForeignCourseInternational.visibility = View.VISIBLE
                mTvKgForeignCourseInternational.text = getString(R.string.international_knowledge) + internationalKnowledge[0]
            } else {
                mTvKgForeignCourseInternational.visibility = View.GONE
            }
            // The cover handling matches showKgTodayTask: the image base is prefixed, or the
            // bundled image is used when the cover is empty.
            var cover = courseInfo.getCover()
            if (cover.isNotEmpty()) {
                cover = HttpUrlManager.get("Api-image") + cover
                GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, cover, mIvKgForeignCourse, 12f, ALL)
            } else {
                //显示默认图片
                GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, R.drawable.course_default_no_course, mIvKgForeignCourse, 12f, ALL)
            }
        } else {
            mTvKgForeignCourseTitle.visibility = View.GONE
            mTvKgForeignCourseInternational.visibility = View.GONE
            mTvKgForeignCourseNational.visibility = View.GONE
            GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, R.drawable.course_default_no_course, mIvKgForeignCourse, 12f, ALL)
        }
    }

    /**
     * The fallback for every early exit above and for the CHILD_KG_FAMOUS_COURSE failure. It shows
     * a fixed "19:30", the default title and description strings, and the bundled cover, and it
     * hides the scan and international lines.
     */
    private fun displayDefault() {
        mTvKgForeignCourseScan.visibility = View.GONE
        mTvKgForeignCourseTime.text = "19:30"
        mTvKgForeignCourseTitle.text = getString(R.string.foreign_open_class_default_knowledge)
        mTvKgForeignCourseNational.text = getString(R.string.main_foreign_open_class_default)
        mTvKgForeignCourseInternational.visibility = View.GONE
        GlideUtils.loadCourseCoverUrlImageCenterCropCorners(activity, R.drawable.course_default_no_course, mIvKgForeignCourse, 12f, ALL)
    }

    /**
     * Inverts whatever the base class returns for this fragment.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }
}
