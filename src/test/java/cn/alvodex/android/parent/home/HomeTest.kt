/*
 * Exercises the home screen as opened from the launcher with a saved login, over the stub server:
 * switching children, the pending-invitation dialogs, the no-child prompt, refresh events, leaving
 * with two backs and the three tabs. home signs in and returns the MainActivity reached from
 * LoadingActivity. The private helpers then read tab labels, fragments and views, wait for a
 * dialog that holds a given view, and take started intents one at a time. Tests that change the
 * stub's state undo it in finally or in undo, under a lock on server.state.
 */
package cn.alvodex.android.parent.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.Event.RefreshChildAccountsAfterDeleteEvent
import cn.alvodex.android.parent.Event.RefreshChildAccountsEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoadingActivity
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeMeFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomePlanFragment
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeStudyFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jude.easyrecyclerview.EasyRecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State

/**
 * The home screen as the app opens it (LoadingActivity with a saved login): parent 1 has children
 * 1001 (school, with a course plan) and 1002 (kindergarten, no plan) and a pending invitation from
 * 1004; 1001 learned nothing two days ago. Parent 2 has no child.
 */
class HomeTest : AppTest() {

    /**
     * A getter, so every read sees the stub's current parent 1.
     */
    private val parent1 get() = server.state.parentByMobile("13800000001")

    @After
    fun undo() {
        // Restores parent 1 to 1001 and 1002 with no reminder choice. It also marks 1004's
        // invitation as not accepted, so its dialog appears again, and switches 1001's paper off.
        synchronized(server.state) {
            parent1.children.removeIf { it.studentId == 1003L || it.studentId == 1004L }
            if (parent1.children.none { it.studentId == 1002L }) parent1.children.add(State.Child(1002, null))
            parent1.remind = null
            server.state.invitations.filter { it.studentId == 1004L }.forEach { it.accepted = false }
            server.state.student(1001).openPaper = false
        }
    }

    @Test
    fun showsFirstChildAndSwitchesToTheOther() {
        val main = home()
        // Waits for the course count as well as the name, so the first child's data has fully
        // arrived.
        waitUntil { text(main, R.id.mTvChildName) == "明明" && text(main, R.id.mTvStudyCourseCount).startsWith("完成") }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mIvUserVip).visibility)
        assertEquals(listOf("今日学习", "课程规划", "我"), tabs(main))
        main.findViewById<View>(R.id.mRlThree).performClick()
        waitUntil { text(main, R.id.mTvChildName) == "李豆" && text(main, R.id.mTvStudyCourseNumKg).isNotEmpty() }
        // For the kindergarten child, the progress block, the school level text and the VIP mark
        // are all hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mLlChildProgress).visibility)
        assertFalse("小学三年级英语水平" in texts(main.findViewById(R.id.mRlheader)))
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.mIvUserVip).visibility)
        // 1002 has nothing planned this week: no plan tab.
        assertEquals(listOf("今日学习", "我"), tabs(main))
        waitUntil { "Hello Song" in texts(fragment<ParentHomeStudyFragment>(main).view!!) }
    }

    @Test
    fun schoolChildWithPaperShowsKnowledgeProgress() {
        // Set before home, so the first load of 1001 already includes the paper.
        synchronized(server.state) { server.state.student(1001).openPaper = true }
        val main = home()
        waitUntil { main.findViewById<TextView>(R.id.tv_progress_number).visibility == View.VISIBLE }
        // With a paper, the knowledge progress shows and the plan course block is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mLlPlCourse).visibility)
    }

    @Test
    fun pendingInvitationIsAcceptedThenTeacherReminderPosted() {
        val main = home()
        // The home shows the invitation sheet by itself at start; dialogWith waits until it is
        // showing.
        val sheet = dialogWith(R.id.tv_bind_child_ok)
        assertTrue("赵磊" in texts(sheet.window!!.decorView))
        sheet.findViewById<View>(R.id.tv_bind_child_ok).performClick()
        val success = dialogWith(R.id.tv_bind_success_ok)
        // Accepting binds 1004 as the third child in the server's list.
        assertEquals(listOf(1001L, 1002L, 1004L), parent1.children.map { it.studentId })
        waitUntil { main.findViewById<View>(R.id.mRlTwo).visibility == View.VISIBLE }
        success.findViewById<View>(R.id.tv_bind_success_ok).performClick()
        dialogWith(R.id.tv_tips_remind_yes).findViewById<View>(R.id.tv_tips_remind_yes).performClick()
        // Confirming the reminder dialog makes the server store remind as true.
        waitUntil { parent1.remind == true }
    }

    @Test
    fun withoutChildShowsAddChildPromptThatOpensBindScreen() {
        val main = home("13800000002")
        // With no child, the default layout replaces the content.
        waitUntil { main.findViewById<View>(R.id.mLlDefault).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.mLlShowContent).visibility)
        main.findViewById<View>(R.id.mLlAddChild).performClick()
        // The extra defaults to true in this read, so reading false shows that the prompt passes
        // false explicitly.
        assertFalse(started(BindChildAccountActivity::class.java).getBooleanExtra(BindChildAccountActivity.PARAMS_FOR_BIND_CHILD_FROM_SUC_PAGE, true))
    }

    @Test
    fun refreshEventsReloadTheChildren() {
        val main = home()
        waitUntil { main.findViewById<View>(R.id.mRlThree).visibility == View.VISIBLE }
        // The child is added on the server only; the home learns of it through the posted event.
        synchronized(server.state) { parent1.children.add(State.Child(1003, null)) }
        EventBus.getDefault().post(RefreshChildAccountsEvent())
        waitUntil { main.findViewById<View>(R.id.mRlTwo).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.mRlThree).performClick()
        waitUntil { text(main, R.id.mTvChildName) == "王芳" }
        // The picked child is unbound elsewhere: the list falls back to its first child.
        synchronized(server.state) { parent1.children.removeIf { it.studentId != 1001L } }
        EventBus.getDefault().post(RefreshChildAccountsAfterDeleteEvent())
        // mRlAvatars is hidden once a single child remains.
        waitUntil { text(main, R.id.mTvChildName) == "明明" && main.findViewById<View>(R.id.mRlAvatars).visibility == View.GONE }
    }

    @Test
    fun backTwiceExits() {
        val main = home()
        // The first back only shows the hint toast; the second one finishes the screen.
        main.onBackPressed()
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        settle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun studyTabShowsTodaysMasteredContentLessonsAndReport() {
        val main = home()
        val study = fragment<ParentHomeStudyFragment>(main).view!!
        // Waits for every part of the day, including the report grade B.
        waitUntil { texts(study).containsAll(listOf("apple", "How are you?", "Unit 2 Colors", "第三人称单数", "水果单词")) && text(study, R.id.mTvAiResult) == "B" }
        assertEquals("2个", text(study, R.id.mTvTodayKnowledgeCount))
        assertTrue(texts(study).containsAll(listOf("小班课", "知识点", "单词")))
        study.findViewById<View>(R.id.mCvAiResult).performClick()
        val report = started(HtmlActivity::class.java)
        assertEquals(40, report.getIntExtra("html_type", 0))
        assertTrue(report.getStringExtra("html_url")!!.endsWith("/res/report/1001/1/2.html"))
        study.findViewById<View>(R.id.mTvAiScanMore).performClick()
        // The more link passes the child id under the same key as the detail screen.
        assertEquals(1001L, started(TabAiTestActivity::class.java).getLongExtra("PARAMS_REAL_CHILD_INFO_ID", 0))
    }

    @Test
    fun datePickerOffersTheLast31DaysAndAnEmptyDayShowsTheEmptyState() {
        val main = home()
        val study = fragment<ParentHomeStudyFragment>(main).view!!
        waitUntil { "apple" in texts(study) }
        study.findViewById<View>(R.id.mLLStudySelectTime).performClick()
        settle()
        // The date wheel is found in the activity's content by its type.
        val wheel = find(main.findViewById(android.R.id.content)) { it is NumberPicker } as NumberPicker
        val day = DateTimeFormatter.ofPattern("M月d日")
        // Indices 0 to 30 cover 31 days, with 30 as today, which is selected first.
        assertEquals(0, wheel.minValue)
        assertEquals(30, wheel.maxValue)
        assertEquals(30, wheel.value)
        assertEquals(LocalDate.now().minusDays(30).format(day), wheel.displayedValues[0])
        assertEquals(LocalDate.now().format(day), wheel.displayedValues[30])
        // 30 − 28 = 2, so this picks the day two days ago, on which 1001 learned nothing.
        wheel.value = 28
        (wheel.parent as View).findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { study.findViewById<View>(R.id.mLTodayStudyNotHave).visibility == View.VISIBLE }
        settle() // the day's lessons come in their own answer, after the mastered words
        assertEquals(LocalDate.now().minusDays(2).format(day), text(study, R.id.mTvStudyTime))
        assertEquals(View.GONE, study.findViewById<View>(R.id.mLStudy).visibility)
    }

    @Test
    fun kindergartenDayThatFailedShowsItsLessonsAgainOnRefresh() {
        val main = home()
        main.findViewById<View>(R.id.mRlThree).performClick()
        waitUntil { text(main, R.id.mTvChildName) == "李豆" }
        val study = fragment<ParentHomeStudyFragment>(main).view!!
        waitUntil { "Hello Song" in texts(study) }
        val kg = server.state.student(1002)
        // The entry is removed in finally, so only the load of this one day fails.
        synchronized(server.state) { kg.learning["today-2"] = JsonObject().apply { add("lessons", JsonArray()) } } // answers 500
        try {
            study.findViewById<View>(R.id.mLLStudySelectTime).performClick()
            settle()
            val wheel = find(main.findViewById(android.R.id.content)) { it is NumberPicker } as NumberPicker
            wheel.value = 28
            (wheel.parent as View).findViewById<View>(R.id.btn_confirm).performClick()
            // The failed day hides the lessons block.
            waitUntil { study.findViewById<View>(R.id.mLStudy).visibility == View.GONE }
        } finally {
            synchronized(server.state) { kg.learning.remove("today-2") }
        }
        // The refresh loads the same picked day again, now without the failing entry, and the
        // lessons block shows the kindergarten empty state.
        fragment<ParentHomeStudyFragment>(main).onRefresh()
        settle()
        assertEquals(View.VISIBLE, study.findViewById<View>(R.id.mLStudy).visibility)
        assertEquals(View.VISIBLE, study.findViewById<View>(R.id.mLStudyKgNotHave).visibility)
    }

    @Test
    fun planTabListsThisWeeksCoursesAndARefreshWithNothingPlannedClearsThem() {
        val main = home()
        // Three tabs means 1001's plan has loaded and the plan tab exists.
        waitUntil { tabs(main).size == 3 }
        tab(main, 1).performClick()
        val plan = fragment<ParentHomePlanFragment>(main)
        waitUntil { plan.view?.let { "Unit 2 Colors" in texts(it) } == true }
        // today and today+2; today+9 is past this week
        assertEquals(2, plan.view!!.findViewById<EasyRecyclerView>(R.id.mRvPlan).adapter!!.itemCount)
        val schedule = server.state.student(1001).schedule
        // The seeded schedule is put back in finally, right after the refresh has been answered.
        synchronized(server.state) { server.state.student(1001).schedule = JsonArray() }
        try {
            plan.onRefresh()
            settle()
        } finally {
            synchronized(server.state) { server.state.student(1001).schedule = schedule }
        }
        // A refresh with nothing planned empties the list instead of keeping the earlier rows.
        assertEquals(0, plan.view!!.findViewById<EasyRecyclerView>(R.id.mRvPlan).adapter!!.itemCount)
    }

    @Test
    fun meTabListsChildrenAndItsActionsWork() {
        val main = home()
        waitUntil { tabs(main).size == 3 }
        tab(main, 2).performClick()
        val me = fragment<ParentHomeMeFragment>(main).view!!
        waitUntil { texts(me).containsAll(listOf("明明", "12节", "李豆")) && me.findViewById<View>(R.id.mIvMeInvite).visibility == View.VISIBLE }
        // The me tab hides the shared child header.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mRlheader).visibility)
        assertEquals("AlvoDex Parents v2.0.0(8)", text(me, R.id.mTvVersion))

        // Row 1 is 1002, the second child in the list.
        me.findViewById<RecyclerView>(R.id.mMeRv).getChildAt(1).performClick()
        assertEquals(1002L, started(ChildInfoDetailShowActivity::class.java).getLongExtra("PARAMS_REAL_CHILD_INFO_ID", 0))
        tap(me.findViewById(R.id.mSBBtn))
        waitUntil { parent1.remind == true }
        me.findViewById<View>(R.id.mIvMeInvite).performClick()
        val invite = started(HtmlActivity::class.java)
        assertEquals(41, invite.getIntExtra("html_type", 0))
        assertTrue(invite.getStringExtra("html_url")!!.endsWith("/res/page/invite.html"))
        me.findViewById<View>(R.id.mRlMeContact).performClick()
        // The contact row opens a popup window, not a dialog, so it is read from the application's
        // shadow.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("呼叫 400-555-0100", text(popup.contentView, R.id.tv_telephone_number))
        popup.dismiss()

        me.findViewById<View>(R.id.mTvMeExit).performClick()
        settle()
        // The logout dialog's confirm button is found by its text in the latest dialog's views.
        find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == "确认" }!!.performClick()
        // Logout starts login, clears the token and finishes the home.
        started(LoginActivity::class.java)
        assertEquals("", BfCache.get("access_token"))
        assertTrue(main.isFinishing)
    }

    private fun home(mobile: String = "13800000001"): MainActivity {
        // Saved before LoadingActivity starts; without a saved login the loading screen ends on
        // login instead, as StartTest shows.
        savedLogin(mobile)
        launch(LoadingActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return next(MainActivity::class.java)
    }

    /**
     * first throws when no fragment of type T is attached yet, so callers take it only once the
     * page exists.
     */
    private inline fun <reified T : Fragment> fragment(activity: MainActivity): T =
            activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Tab labels in order; the plan tab is missing when the child has nothing planned this week.
     */
    private fun tabs(main: MainActivity) = texts(main.findViewById(R.id.navigation))

    /**
     * The index counts the navigation's child views, so the me tab is index 1 when the plan tab is
     * absent.
     */
    private fun tab(main: MainActivity, index: Int) = main.findViewById<ViewGroup>(R.id.navigation).getChildAt(index)

    /** A finger tap: the switch turns on touch, not on performClick. */
    private fun tap(view: View) {
        // A down and an up at the same point, 10,10 inside the view and 50 ms apart, form the tap
        // the switch reacts to.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    private fun dialogWith(id: Int): Dialog {
        var dialog: Dialog? = null
        // Takes the last listed dialog that is still showing and contains the view, since dialogs
        // shown earlier in the flow remain in the list.
        waitUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }.also { dialog = it } != null }
        return dialog!!
    }

    /** The intent of the next activity the app started, checked to be cls (not started here). */
    private fun started(cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes each intent it returns, so consecutive calls step through
        // the starts in order.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    /**
     * Depth-first search: the view itself first, then each child in order; returns the first
     * match, or null when none matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }
}
