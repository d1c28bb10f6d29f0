/*
 * Runs the parent home screen. It asks the presenter for the parent's bound child accounts, then
 * shows either an empty binding page or the chosen child's header, the other children's avatars
 * and a pager of home tabs. Presenter callbacks open bottom sheets for binding a child, bind
 * success and the teacher reminder. The child on show is kept in currentBindingChildInfo: avatar
 * taps set it and refetch the list, and a delete event clears it so the first returned child is
 * shown again. Per-user flags in BfCache, keyed by user_id, stop the bind prompt after a cancel
 * and limit the teacher tip to one showing, and EventBus events trigger logout or refresh.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.alvodex.android.commons.ActivityHelper
import cn.alvodex.android.commons.event.KickOut
import cn.alvodex.android.commons.uniqueName
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.mvp.BaseFragment
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.RefreshChildAccountsAfterDeleteEvent
import cn.alvodex.android.parent.Event.RefreshChildAccountsEvent
import cn.alvodex.android.parent.Event.TipsTeacherRemindEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.ext.loadUrl
import cn.alvodex.android.parent.ext.loadUrlRes
import cn.alvodex.android.parent.ext.setVisible
import cn.alvodex.android.parent.ext.setVisibleNotInVisible
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.ChildInfo
import cn.alvodex.android.parent.model.CourseChildKgLearn
import cn.alvodex.android.parent.model.StatisticCourse
import cn.alvodex.android.parent.model.StudentIdentityInfo
import cn.alvodex.android.parent.model.TeachingMaterialKnowledge
import cn.alvodex.android.parent.mvp.contract.MainContract
import cn.alvodex.android.parent.mvp.ui.adapter.HomeViewPagerAdapter
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeMeFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomePlanFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeStudyFragment
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.DensityU
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.OnClickUtils
import cn.alvodex.android.parent.utils.SpannableU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.StudentIdentityOperateU
import cn.alvodex.android.parent.widgets.BindChildAccountSuccessView
import cn.alvodex.android.parent.widgets.BindChildAccountView
import cn.alvodex.android.parent.widgets.TipsTeacherRemindView
import cn.alvodex.android.parent.utils.ListU

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.barlibrary.ImmersionBar
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_main.*

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MainActivity : UIActivity<MainContract.Presenter, MainContract.View>(), MainContract.View {

    /**
     * Page selected in the pager; the tab listener updates it, and it decides whether the header
     * stays visible.
     */
    private var currentFragment: Fragment? = null
    private var parentHomePlanFragment: ParentHomePlanFragment? = null
    private var parentHomeStudyFragment: ParentHomeStudyFragment? = null
    private var parentHomeMeFragment: ParentHomeMeFragment? = null
    /**
     * Pages now in the pager, in tab order; it is cleared and refilled on every
     * gotRealChildInfoAndTab call, and tab indices index into it.
     */
    private lateinit var baseFragment: ArrayList<BaseFragment<*, *>>
    private lateinit var adapter: HomeViewPagerAdapter
    lateinit var mNavigationController: NavigationController
    override var layoutId = R.layout.activity_main
    private var bindChildAccountView: BindChildAccountView? = null
    private var bindChildAccountSuccessView: BindChildAccountSuccessView? = null
    private var tipsTeacherRemindView: TipsTeacherRemindView? = null
    override var useEventBus = true
    /**
     * Children behind the three avatar slots; showOthersAvatarList assigns each one only in the
     * same branch that makes its slot visible.
     */
    private lateinit var bindingChildInfoOne: BindingChildInfo
    private lateinit var bindingChildInfoThree: BindingChildInfo
    private lateinit var bindingChildInfoTwo: BindingChildInfo
    /**
     * Child whose data is shown; null means the first entry of the fetched list is used, as
     * handled in showChildPages.
     */
    private var currentBindingChildInfo: BindingChildInfo? = null

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        baseFragment = ArrayList()
        adapter = HomeViewPagerAdapter(this)
    }

    /**
     * Wires the header controls; both bind entries run the same check and differ only in the last
     * flag passed to the presenter.
     */
    override fun initListener() {
        mIvBindAccount.doOnClick {
            presenter.bindChildAccountCheck(true, null, false, true)
        }
        mLlAddChild.doOnClick {
            presenter.bindChildAccountCheck(true, null, false, false)
        }

        mRlOne.doOnClick {
            // Remembering the tapped child before refetching makes showChildPages load this child
            // and list the rest as avatars.
            currentBindingChildInfo = bindingChildInfoOne
            presenter.gotParentChildAccounts()
        }

        mRlTwo.doOnClick {
            currentBindingChildInfo = bindingChildInfoTwo
            presenter.gotParentChildAccounts()
        }

        mRlThree.doOnClick {
            currentBindingChildInfo = bindingChildInfoThree
            presenter.gotParentChildAccounts()
        }

        // Exit asks for confirmation first; only the positive button drops the token and goes to
        // login.
        mTvExit.doOnClick {
            MaterialDialog(this)
                    .title(R.string.tips)
                    .message(R.string.exit_sure)
                    .negativeButton(text = "取消")
                    .positiveButton(text = "确认")
                    .positiveButton { dialog ->
                        dialog.dismiss()
                        BfCache.remove("access_token")
                        forwardLogin()
                    }
                    .negativeButton { dialog ->
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    @SuppressLint("CheckResult")
    override fun start() {
        super.start()
        // Both requests start on screen start: the account list drives showHomeDefaultBindPage or
        // showChildPages, and the check may end in bindChildAccount.
        presenter.gotParentChildAccounts()
        presenter.bindChildAccountCheck(true, null, true, false)
    }

    /**
     * 显示当前家长未绑定的绑定的学生id 以及未绑定学生名称
     */
    override fun showChildBindingPop(childAccount: BindingChildInfo) {
        // The sheet is fetched with getInstance and kept in a field so onDestroy can dismiss it if
        // it is still showing.
        bindChildAccountView = BindChildAccountView.getInstance()
        bindChildAccountView!!.addView(this, childAccount)
        bindChildAccountView!!.showSheet()
        bindChildAccountView!!.setListener(object : BindChildAccountView.OnClickListener {
            override fun bindingChildAccount() {
                presenter.bindChildAccountCheck(false, childAccount, false, false)
            }

            override fun bindingChildCancel() {
                // Cancelling stores a flag for this user_id; bindChildAccount reads it and then
                // skips gotBindingChildAccount when jumpBindSelfDialog is true.
                BfCache.set("params_child_account_exit" + BfCache.getLong("user_id"), true)
            }
        })
    }

    override fun showFailed(msg: String) {
        onTip(msg)
    }

    /**
     * Routes the result of a bind check. An invitable student with jumpBindSelfDialog set fetches
     * the account for the pop-up unless this user cancelled it before; without the flag it opens
     * BindChildAccountActivity. A non-invitable result is silent when jumpBindSelfDialog is set;
     * otherwise the server message is shown and the list is refetched if defaultRefuseAfterRefresh
     * is set.
     */
    override fun bindChildAccount(childInfoCheck: BindingChildInfoCheck, jumpBindSelfDialog: Boolean, defaultRefuseAfterRefresh: Boolean) {
        if (childInfoCheck.is_invite_student) {
            if (jumpBindSelfDialog) {
                if (!BfCache.getBoolean("params_child_account_exit" + BfCache.getLong("user_id"))) {
                    presenter.gotBindingChildAccount()
                }
            } else {
                BindChildAccountActivity.startAction(this, false, false)
            }
        } else {
            if (!jumpBindSelfDialog) {
                onTip(childInfoCheck.message)
                if (defaultRefuseAfterRefresh) {
                    presenter.gotParentChildAccounts()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun showBindChildAccount(childAccount: BindingChildInfo) {
        // The success sheet opens after 500 ms, with the result delivered on the main thread
        // because the sheet touches views; any error is only printed.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Timber.d("弹出当前家长的孩子账号绑定成功")
                    EventLog.debugMessage("弹出当前家长的孩子账号绑定成功")
                    showSuccessBindingChild(childAccount)
                }, Throwable::printStackTrace)
    }

    /**
     * 显示绑定成功的弹框
     */
    private fun showSuccessBindingChild(childAccount: BindingChildInfo) {
        bindChildAccountSuccessView = BindChildAccountSuccessView.getInstance()
        bindChildAccountSuccessView!!.addView(this, childAccount)
        bindChildAccountSuccessView!!.showSheet()
        bindChildAccountSuccessView!!.setListener(object : BindChildAccountSuccessView.OnClickListener {
            override fun addBindChildAccount() {
                // Adding another child from the success sheet starts a fresh bind check with no
                // preselected account.
                presenter.bindChildAccountCheck(true, null, false, false)
            }

            @SuppressLint("CheckResult")
            override fun okDismiss() {
                EventLog.debugMessage("绑定成功弹框后，获取老师弹框")
                // Closing the success sheet goes on to the teacher reminder stage, which may end
                // in showTipsTeacher.
                presenter.gotTeacherRemindStage()
            }
        })
    }

    /**
     * 当前账号为家长，并且没有绑定学生账号的场景
     */
    override fun showHomeDefaultBindPage() {
        // Default page and content are shown one at a time; showChildPages swaps them back.
        mLlDefault.visibility = View.VISIBLE
        mLlShowContent.visibility = View.GONE
    }

    override fun showChildPages(childLists: MutableList<BindingChildInfo>) {
        mLlDefault.visibility = View.GONE
        mLlShowContent.visibility = View.VISIBLE
        // With no chosen child the list order decides: entry 0 is shown and entries 1..n become
        // avatars, so for 3 children the other 2 fill the second and third slots. An empty list
        // would fail at childLists[0], so the presenter is expected to call
        // showHomeDefaultBindPage instead.
        if (currentBindingChildInfo == null) {
            if (childLists.size > 1) {
                val othersChildBinding = childLists.subList(1, childLists.size)
                EventLog.debugMessage("家长余外还绑定了   {${othersChildBinding.size}}   孩子")
                mRlAvatars.setVisible(true)
                showOthersAvatarList(othersChildBinding)
            } else {
                mRlAvatars.setVisible(false)
            }
            EventLog.debugMessage("初始页面：" + childLists[0])
            presenter.gotChildAccountInfoAndTab(childLists[0].id)
            presenter.gotChildMemberInfo(childLists[0].id)
        } else {
            // With a chosen child, every entry whose id differs from it becomes an avatar, so the
            // chosen child is left out wherever it sits in the list.
            val othersChildBinding = mutableListOf<BindingChildInfo>()
            for (info in childLists) {
                if (info.id != currentBindingChildInfo!!.id) {
                    othersChildBinding.add(info)
                }
            }
            if (childLists.size > 1) {
                mRlAvatars.setVisible(true)
                showOthersAvatarList(othersChildBinding)
            } else {
                mRlAvatars.setVisible(false)
            }
            presenter.gotChildAccountInfoAndTab(currentBindingChildInfo!!.id)
            presenter.gotChildMemberInfo(currentBindingChildInfo!!.id)
        }
    }

    /**
     * 展示儿童会员角色们
     */
    override fun showMemberLogo(studentIdentityInfo: StudentIdentityInfo) {
        StudentIdentityOperateU.studentIdentityShowLogoNoCache(studentIdentityInfo, mIvUserVip)
    }

    /**
     * Fills the avatar slots from the right: one other child uses slot three, two use slots two
     * and three, three use all three. Any other count takes no branch, so the slots keep their
     * earlier state.
     */
    private fun showOthersAvatarList(childLists: List<BindingChildInfo>) {
        when (childLists.size) {
            1 -> {
                mRlOne.setVisible(false)
                mRlTwo.setVisible(false)
                mRlThree.setVisible(true)
                bindingChildInfoThree = childLists[0]
                showOthersAvatar(mIvThree, bindingChildInfoThree)
            }
            2 -> {
                mRlOne.setVisible(false)
                mRlTwo.setVisible(true)
                bindingChildInfoTwo = childLists[0]
                showOthersAvatar(mIvTwo, bindingChildInfoTwo)
                mRlThree.setVisible(true)
                bindingChildInfoThree = childLists[1]
                showOthersAvatar(mIvThree, bindingChildInfoThree)
            }
            3 -> {
                mRlOne.setVisible(true)
                bindingChildInfoOne = childLists[0]
                showOthersAvatar(mIvOne, bindingChildInfoOne)
                mRlTwo.setVisible(true)
                bindingChildInfoTwo = childLists[1]
                showOthersAvatar(mIvTwo, bindingChildInfoTwo)
                mRlThree.setVisible(true)
                bindingChildInfoThree = childLists[2]
                showOthersAvatar(mIvThree, bindingChildInfoThree)
            }
        }
    }

    /**
     * Falls back to the bundled default avatar when StringU reports figure_url as empty.
     */
    private fun showOthersAvatar(imageAvatar: ImageView, bindingChildInfo: BindingChildInfo) {
        if (StringU.isNotEmpty(bindingChildInfo.figure_url)) {
            imageAvatar.loadUrl(bindingChildInfo.figure_url!!)
        } else {
            imageAvatar.loadUrlRes(R.drawable.icon_default_avatar)
        }
    }

    override fun gotRealChildInfo(childInfo: ChildInfo) {
        // The child is cached as JSON under a key holding user_id, so each logged-in parent keeps
        // its own copy.
        BfCache.set("PARAMS_REAL_CHILD_INFO" + BfCache.getLong("user_id"), GsonU.string(childInfo))
        mTvChildName.text = ChildInfoU.getChildName(childInfo)
    }

    /**
     * Loads the header for one child and rebuilds the bottom tabs and pager. showCoursePlan picks
     * three tabs (study, plan, me) or two (study, me). Fragments are created once and reused; a
     * new one gets loadData with false, a reused one with true.
     */
    override fun gotRealChildInfoAndTab(childInfo: ChildInfo, showCoursePlan: Boolean) {
        BfCache.set("PARAMS_REAL_CHILD_INFO" + BfCache.getLong("user_id"), GsonU.string(childInfo))
        if (StringU.isNotEmpty(childInfo.figure_url)) {
            mIvChildAvatar.loadUrl(childInfo.figure_url!!)
        } else {
            mIvChildAvatar.loadUrlRes(R.drawable.icon_default_avatar)
        }
        mTvChildName.text = ChildInfoU.getChildName(childInfo)
        // Kindergarten children get only a finished-course count; all others get either knowledge
        // progress or course statistics, each filled in later by a presenter callback.
        if (ChildInfoU.getRealChildIsKinderGarden(childInfo)) {
            EventLog.debugMessage("当前用户是幼儿园 " + childInfo.id)
            mLlChildProgress.setVisible(false)
            mTvStudyCourseNumKg.setVisible(true)
            presenter.gotKgChildAccountLearnDetail(childInfo.id)
        } else {
            EventLog.debugMessage("当前用户是成人 " + childInfo.id)
            mLlChildProgress.setVisible(true)
            mTvStudyCourseNumKg.setVisible(false)
            if (ChildInfoU.getRealChildHaveThreeGroup(childInfo)) {
                mTvGrade.setVisibleNotInVisible(false)

                mPlKnowledgeNew.setVisible(true)
                mLlPlCourse.setVisible(false)
                // When getRealChildHaveThreeGroup is true, paper_grade must be non-null or the !!
                // throws here.
                val paper_grades = childInfo.paper_grade!!
                EventLog.debugMessage("三件套年级 $paper_grades")
                presenter.gotStatisticKnowledge(childInfo.id, paper_grades)
            } else {
                mTvGrade.setVisibleNotInVisible(true)

                mPlKnowledgeNew.setVisible(false)
                mLlPlCourse.setVisible(true)
                presenter.gotStatisticCourse(childInfo.id)
            }
        }
        // A new NavigationController is built on every call, so the tab listener below is attached
        // to the new one.
        mNavigationController = if (showCoursePlan) {
            navigation.material()
                    .addItem(R.drawable.ic_home_study_24dp, R.drawable.ic_home_study_check_24dp, "今日学习", Color.BLACK)
                    .addItem(R.drawable.ic_home_plan_24dp, R.drawable.ic_home_plan_check_24dp, "课程规划", Color.BLACK)
                    .addItem(R.drawable.ic_home_me_24dp, R.drawable.ic_home_me_check_24dp, "我", Color.BLACK)
                    .build()
        } else {
            navigation.material()
                    .addItem(R.drawable.ic_home_study_24dp, R.drawable.ic_home_study_check_24dp, "今日学习", Color.BLACK)
                    .addItem(R.drawable.ic_home_me_24dp, R.drawable.ic_home_me_check_24dp, "我", Color.BLACK)
                    .build()
        }
        // Clearing first means the list holds only this call's pages, in the same order as the tab
        // items built above.
        baseFragment.clear()
        if (showCoursePlan) {
            if (parentHomeStudyFragment == null) {
                parentHomeStudyFragment = ParentHomeStudyFragment.newInstance()
                parentHomeStudyFragment!!.loadData(childInfo, childInfo.id, false)
            } else {
                parentHomeStudyFragment!!.loadData(childInfo, childInfo.id, true)
            }
            if (parentHomePlanFragment == null) {
                parentHomePlanFragment = ParentHomePlanFragment.newInstance()
                parentHomePlanFragment!!.loadData(childInfo, childInfo.id, false)
            } else {
                parentHomePlanFragment!!.loadData(childInfo, childInfo.id, true)
            }
            // ParentHomeMeFragment takes no child data; a reused instance only gets the
            // no-argument loadData.
            if (parentHomeMeFragment == null) {
                parentHomeMeFragment = ParentHomeMeFragment.newInstance()
            } else {
                parentHomeMeFragment!!.loadData()
            }
            // Tab 0 is selected right below, so the study page becomes the current page.
            currentFragment = parentHomeStudyFragment
            baseFragment.add(parentHomeStudyFragment!!)
            baseFragment.add(parentHomePlanFragment!!)
            baseFragment.add(parentHomeMeFragment!!)
            adapter.addFragment(baseFragment)
            mVpHomePager.adapter = adapter
            mNavigationController.setupWithViewPager(mVpHomePager)
            mNavigationController.setSelect(0)
        } else {
            if (parentHomeStudyFragment == null) {
                parentHomeStudyFragment = ParentHomeStudyFragment.newInstance()
                parentHomeStudyFragment!!.loadData(childInfo, childInfo.id, false)
            } else {
                parentHomeStudyFragment!!.loadData(childInfo, childInfo.id, true)
            }
            if (parentHomeMeFragment == null) {
                parentHomeMeFragment = ParentHomeMeFragment.newInstance()
            } else {
                parentHomeMeFragment!!.loadData()
            }
            currentFragment = parentHomeStudyFragment
            baseFragment.add(parentHomeStudyFragment!!)
            baseFragment.add(parentHomeMeFragment!!)
            adapter.addFragment(baseFragment)
            mVpHomePager.adapter = adapter
            mNavigationController.setupWithViewPager(mVpHomePager)
            mNavigationController.setSelect(0)
        }
        if (ListU.notEmpty(baseFragment)) {
            // The limit is pages minus one, so every page stays alive: 3 pages give a limit of 2
            // and 2 pages give 1.
            mVpHomePager.offscreenPageLimit = baseFragment.size - 1
        }
        mNavigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                Timber.d("selected: $index old: $old")
                if (ListU.isEmpty(baseFragment)) {
                    return
                }
                // Indices outside baseFragment are ignored so currentFragment always refers to a
                // page in the pager.
                if (index >= 0 && index <= baseFragment.size - 1) {
                    currentFragment = baseFragment[index]
                } else {
                    return
                }
                // The header is hidden only on the me page and shown on every other one.
                if (currentFragment is ParentHomeMeFragment) {
                    mRlheader.setVisible(false)
                } else {
                    mRlheader.setVisible(true)
                }
            }

            override fun onRepeat(index: Int) {
                Timber.d("selected: $index")
            }
        })
    }

    override fun showStatisticKnowledge(teachingMaterialKnowledge: TeachingMaterialKnowledge) {
        val knowledge = teachingMaterialKnowledge.knowledge
        if (knowledge != null) {
            mPlKnowledgeNew.setProgressData(knowledge, 0)
        }
    }

    override fun showStatisticCourse(statisticCourse: StatisticCourse) {
        mTvGrade.text = statisticCourse.goal
        val coursePlan = statisticCourse.course
        var aplus = 0
        var a = 0
        var b = 0
        // Counts are matched by text; unknown texts are ignored, a missing grade stays 0 and a
        // repeated text keeps its last count.
        for (completionGradeStatistic in coursePlan.completion_grade) {
            when (completionGradeStatistic.text) {
                "B" -> b = completionGradeStatistic.count
                "A" -> a = completionGradeStatistic.count
                "A_PLUS" -> aplus = completionGradeStatistic.count
            }
        }
        // A zero total would make every division below divide by zero, so 48 is used instead.
        if (coursePlan.excellent == 0) {
            coursePlan.excellent = 48
        }
        mTvStudyCourseCount.text = SpannableU.showCourseHeader("完成", coursePlan.finished.toString() + "", "课")
        // Three nested layers share one total: all grades, then A with A_PLUS, then A_PLUS alone.
        // With b=6, a=10, aplus=8 and excellent=48 they are 50, 37.5 and about 16.7 percent.
        mPlCourse
                .setProgresses(((a + b + aplus) * 100.0f / coursePlan.excellent), (a + aplus) * 100.0f / coursePlan.excellent, aplus * 100.0f / coursePlan.excellent)
                .setColors(resources.getColor(R.color.c_b3b3b3), resources.getColor(R.color.a_color), resources.getColor(R.color.a_plus_color), Color.parseColor("#e4e4e4"))
                .invalidate()
        val progresses = mPlCourse.progresses
        // Waits 50 ms so the bar has been laid out and width is known before the label is placed.
        mPlCourse.postDelayed({
            if (mPlCourse == null) {
                return@postDelayed
            }
            val width = mPlCourse.width
            // Capping at 100 keeps the label from moving past the end of the bar when the counts
            // exceed excellent.
            if (progresses[1] > 100) {
                progresses[1] = 100f
            }
            // The label sits at the A-level share of the width minus 20 dp: with width 1000 px, 20
            // dp = 60 px and 37.5 percent, it moves 352.5 px.
            mTvStudyCourseCount.translationX = (width - DensityU.dip2px(this, 20f)) * progresses[1] / 100f
        }, 50)
    }

    override fun showKgLearnDetailSuccess(courseChildKgLearn: CourseChildKgLearn) {
        val courseCount = courseChildKgLearn.finished
        // Only a positive finished count is shown; zero or below takes the else branch.
        if (courseCount > 0) {
            mTvStudyCourseNumKg.setVisibleNotInVisible(true)
            mTvStudyCourseNumKg.text = SpannableU.spannableTextBetweenColor(getString(R.string.course_finish), Color.BLACK, true,
                    courseCount.toString(), Color.parseColor("#F46C0E"), true, getString(R.string.course),
                    resources.getColor(R.color.c_000000), true, 0.8f)
        } else {
            mTvStudyCourseNumKg.setVisibleNotInVisible(false)
        }
    }

    private fun showTipsTeacherDialog() {
        // The flag is stored before the sheet opens, so each user_id gets at most one teacher tip
        // while the cache keeps the flag.
        if (!BfCache.getBoolean("params_show_tips_teacher" + BfCache.getLong("user_id"))) {
            BfCache.set("params_show_tips_teacher" + BfCache.getLong("user_id"), true)
            tipsTeacherRemindView = TipsTeacherRemindView.getInstance()
            tipsTeacherRemindView!!.addView(this)
            tipsTeacherRemindView!!.showSheet()
            tipsTeacherRemindView!!.setListener(object : TipsTeacherRemindView.OnClickListener {
                override fun clickTipsRemind(remind: Boolean) {
                    presenter.postUploadTeacherRemindStage(remind)
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun showTipsTeacher() {
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Timber.d("弹出老师提醒")
                    EventLog.debugMessage("弹出老师提醒")
                    showTipsTeacherDialog()
                }, Throwable::printStackTrace)
    }

    override fun isSupportSwipeBack(): Boolean {
        return !super.isSupportSwipeBack()
    }

    /**
     * Dismisses any sheet still showing, disposes the presenter's subscriptions and releases the
     * ImmersionBar state held for this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (bindChildAccountView?.isShowingSheet() == true) {
            bindChildAccountView?.dismissSheet()
        }
        if (bindChildAccountSuccessView?.isShowingSheet() == true) {
            bindChildAccountSuccessView?.dismissSheet()
        }
        if (tipsTeacherRemindView?.isShowingSheet() == true) {
            tipsTeacherRemindView?.dismissSheet()
        }
        presenter.unDisposable()
        ImmersionBar.with(this).destroy()
    }

    @Subscribe
    fun kickOut(kickOut: KickOut) {
        forwardLogin()
    }

    /**
     * Every logout path meets here: the token is removed, activities are closed through
     * ActivityHelper using uniqueName, and LoginActivity is started.
     */
    fun forwardLogin() {
        BfCache.remove("access_token")
        ActivityHelper.closeActivities(uniqueName)
        LoginActivity.startAction(this)
    }

    /**
     * Subscribes to any String posted on the bus, so every String event logs the user out.
     */
    @Subscribe
    fun exitApp(event: String) {
        forwardLogin()
    }

    @Subscribe
    fun refreshPage(event: RefreshChildAccountsEvent) {
        presenter.gotParentChildAccounts()
    }

    @SuppressLint("CheckResult")
    @Subscribe
    fun refreshPage(event: RefreshChildAccountsAfterDeleteEvent) {
        // Goes back to the first tab at once, then after 300 ms clears the chosen child so the
        // refetched list shows its first entry again.
        mNavigationController.setSelect(0)
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    EventLog.debugMessage("解除绑定后，刷新账户")
                    currentBindingChildInfo = null
                    presenter.gotParentChildAccounts()
                }, Throwable::printStackTrace)
    }

    @Subscribe
    fun refreshPage(event: TipsTeacherRemindEvent) {
        EventLog.debugMessage("绑定成功页面，发通知进行弹框")
        presenter.gotTeacherRemindStage()
    }

    companion object {
        /**
         * Starts MainActivity only once the storage permission group is granted; a denial shows a
         * tip listing the denied permissions and starts nothing.
         */
        fun startAction(activity: BaseActivity<*, *>) {
            AndPermission.with(activity).runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted { activity.startActivity(MainActivity::class.java, null, true) }
                    .onDenied { permissions -> activity.onTip("$permissions Permission Denied") }
                    .start()
        }
    }

    /**
     * When OnClickUtils.isOnDoubleClick reports true, the task goes to the background and the
     * activity finishes 300 ms later; otherwise only the exit hint is shown.
     */
    override fun onBackPressed() {
        if (OnClickUtils.isOnDoubleClick) {
            moveTaskToBack(false)
            window.decorView.postDelayed({ finish() }, 300)
        } else {
            onTip(resources.getString(R.string.home_exit_hint))
        }
    }
}
