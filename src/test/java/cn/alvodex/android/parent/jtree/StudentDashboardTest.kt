/*
 * Drives the dashboard fragment that MainActivity hosts in fl_content, against the stub server's
 * state. It checks the totals, today's figures, the week bar chart and the course card, then the
 * level dialog, the call popup, pull-to-refresh and the screens the cards open. Every test starts
 * from dashboard(), and the View helpers look widgets up by id. Clicks go through settle() so the
 * work a tap starts has run before the asserts read the view. Tests that change server.state hold
 * its lock, and the @After step undoes both changes so the next test sees the fixture again.
 */
package cn.alvodex.android.parent.jtree

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.ui.activity.IntroduceAlvodexActivity
import cn.alvodex.android.parent.ui.activity.LearnTutoringActivity
import cn.alvodex.android.parent.ui.activity.MainActivity
import cn.alvodex.android.parent.ui.activity.ScheduleActivity
import cn.alvodex.android.parent.ui.activity.TodayLearningActivity
import cn.alvodex.android.parent.ui.fragment.AlvoDexFragment
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar
import com.github.mikephil.charting.charts.BarChart
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State

/**
 * The Java MainActivity's student dashboard and the screens it opens. Parent 1's first child 1001
 * learned on six of the last seven days (nothing two days ago), has two small classes tomorrow and
 * level progress 3A3B and is a member; 1003 learned nothing today, has no class and is no member; the
 * gift activity is on.
 */
class StudentDashboardTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access looks the parent up again and sees
     * children a test has added or removed.
     */
    private val parent1 get() = server.state.parentByMobile("13800000001")

    @After
    fun restoreState() {
        // Runs after every test, whether or not the test changed anything; removeIf with no match
        // changes nothing, and the progress is reset to the fixture's 3A3B.
        synchronized(server.state) {
            parent1.children.removeIf { it.studentId == 1003L }
            server.state.student(1001).currentProgress = "3A3B"
        }
    }

    private fun dashboard(): View {
        // savedLogin runs before launch so MainActivity starts with it already in place.
        savedLogin()
        val main = launch(MainActivity::class.java)
        // Both !! fail the test at once if fl_content holds no fragment or the fragment has no
        // view yet.
        return main.supportFragmentManager.findFragmentById(R.id.fl_content)!!.view!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.visibility(id: Int) = findViewById<View>(id).visibility
    /**
     * Returns performClick's result, taken only after settle() has let the click's follow-on work
     * finish.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { settle() }
    /**
     * The y values of the chart's entries, in entry order, which is oldest day first.
     */
    private fun View.bars() = findViewById<BarChart>(R.id.bc_today_learning).data.dataSet.entries.map { it.y }

    @Test
    fun dashboardShowsTotalsTodayTheWeekAndTheGiftThenTheCourseCard() {
        val page = dashboard()
        // In order: total words, listening duration and record score.
        assertEquals(listOf("7", "3小时50分钟", "415"), listOf(page.text(R.id.tv_total_word),
                page.text(R.id.tv_total_listening_duration), page.text(R.id.tv_total_record_score)))
        assertEquals("当前 3A / 目标 3B", page.text(R.id.tv_target))
        assertEquals(View.VISIBLE, page.visibility(R.id.iv_user_vip))
        // 500 / 6 is about 83.33; the 0.01 delta absorbs the conversion of the bar's progress to
        // float.
        assertEquals(500f / 6, page.findViewById<RoundCornerProgressBar>(R.id.pb_progress).progress.toFloat(), 0.01f)
        // In order: today's lessons, minutes, words and record score.
        assertEquals(listOf("4", "55", "3", "190"), listOf(R.id.tv_today_lesson, R.id.tv_today_duration, R.id.tv_today_word,
                R.id.tv_today_record_score).map { page.text(it) })
        // minutes of today-6 .. today, today last
        assertEquals(listOf(15f, 35f, 45f, 50f, 0f, 30f, 55f), page.bars())
        val xAxis = page.findViewById<BarChart>(R.id.bc_today_learning).xAxis
        // Index 6 is the last bar, so it is the one labelled as today.
        assertEquals("今天", xAxis.valueFormatter.getFormattedValue(6f, xAxis))
        // the gift shows until the card is tapped once; then the first class of today and tomorrow
        assertEquals(View.VISIBLE, page.visibility(R.id.rl_foreigner_course_container_default))
        assertEquals(View.GONE, page.visibility(R.id.rl_foreigner_course_container))
        // The first tap opens ScheduleActivity and also swaps the card from the gift layout to the
        // class layout.
        page.click(R.id.cv_foreigner_course)
        next(ScheduleActivity::class.java)
        assertEquals(View.VISIBLE, page.visibility(R.id.rl_foreigner_course_container))
        assertEquals("Unit 2 Colors", page.text(R.id.tv_foreigner_course_title))
        assertEquals("外教小班直播课", page.text(R.id.tv_foreigner_course_type_content))
        assertEquals("LEVEL 2", page.text(R.id.tv_foreigner_course_level))
        val today = LocalDate.now()
        assertEquals("晚上", page.text(R.id.tv_foreigner_course_clock))
        // Built from the device's own date so the test passes on any day; the class itself is
        // fixed at 19:00.
        assertEquals("${today.monthValue}月${today.dayOfMonth}日19:00", page.text(R.id.tv_foreigner_course_clock_time))
        // today's class (19:00-19:25) while still to come, and tomorrow's two
        assertEquals(if (LocalTime.now() < LocalTime.of(19, 25)) "3" else "2", page.text(R.id.tv_foreigner_course_times))
    }

    @Test
    fun levelDialogShowsOnceCallOpensTheNumberRefreshReloadsAndLinksOpen() {
        val page = dashboard()
        assertEquals(View.VISIBLE, page.visibility(R.id.iv_main_level_introduction))
        page.click(R.id.rl_level_target)
        // The dialog that tapping the level target opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_know).performClick()
        settle()
        assertFalse(dialog.isShowing)
        page.click(R.id.rl_level_target)
        // Still the same dialog object, so the second tap opened no new one.
        assertEquals(dialog, ShadowDialog.getLatestDialog())

        page.click(R.id.iv_header_right)
        // The call popup appears asynchronously, so the test polls for it before reading it.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("呼叫 400-555-0100", popup.contentView.text(R.id.tv_telephone_number))
        popup.dismiss()

        // Changes the server's progress so only a real reload can produce the new target text.
        synchronized(server.state) { server.state.student(1001).currentProgress = "3B4A" }
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.srl_student_info)
        // No swipe gesture is performed; reflection reads SwipeRefreshLayout's private mListener
        // field and calls onRefresh directly, so this line depends on that field name.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        settle()
        assertEquals("当前 3B / 目标 4A", page.text(R.id.tv_target))
        // The spinner must be cleared once the reload has finished.
        assertFalse(refresh.isRefreshing)

        page.click(R.id.cv_learn_tutoring)
        next(LearnTutoringActivity::class.java)
    }

    @Test
    fun introductionShowsTheAlvodexPage() {
        dashboard().click(R.id.tv_header_left)
        val intro = next(IntroduceAlvodexActivity::class.java)
        val fragment = intro.supportFragmentManager.findFragmentById(R.id.fl_content)
        assertTrue(fragment is AlvoDexFragment)
        // single() also requires that the fragment shows exactly one text.
        assertTrue(texts(fragment!!.view!!).single().startsWith("Alvodex"))
    }

    @Test
    fun todaysLearningListsTheStudentsLessonsAndBackCloses() {
        dashboard().click(R.id.cv_today_learning)
        val screen = next(TodayLearningActivity::class.java)
        assertEquals("今日学习", screen.findViewById<TextView>(R.id.tv_header_title).text)
        val list = screen.findViewById<ListView>(R.id.lv_today_lessons)
        assertEquals(listOf("Unit 2 Colors", "一般现在时", "第三人称单数", "水果单词"),
                (0 until list.adapter.count).map { list.adapter.getView(it, null, list).text(android.R.id.text1) })
        // The fourth row's second line joins the lesson's type, level, minutes and state.
        assertEquals("单词 · Level 2 · 10分钟 · 已完成", list.adapter.getView(3, null, list).text(android.R.id.text2))
        screen.findViewById<View>(R.id.ib_header_back).performClick()
        settle()
        // Back only finishes the screen; no other activity is checked.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun studentWithNoLearningTodayShowsZerosTheDefaultCardAndAnEmptyLessonList() {
        // Inserted at index 0 so 1003 becomes the first child, the one the dashboard shows.
        synchronized(server.state) { parent1.children.add(0, State.Child(1003, null)) }
        // Set before launch so the dashboard reads the cached flag when it starts.
        BfCache.set("gift_is_show", true)
        val page = dashboard()
        assertEquals(listOf("0", "0", "0", "0"), listOf(R.id.tv_today_lesson, R.id.tv_today_duration, R.id.tv_today_word,
                R.id.tv_today_record_score).map { page.text(it) })
        // Only the sixth bar, the day before today, is non-zero, at 10 minutes.
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 10f, 0f), page.bars())
        assertEquals(View.VISIBLE, page.visibility(R.id.rl_foreigner_course_container_default))
        assertEquals(View.GONE, page.visibility(R.id.rl_foreigner_course_container))
        // With no classes the count text is hidden entirely.
        assertEquals(View.GONE, page.visibility(R.id.tv_foreigner_course_times))
        // INVISIBLE rather than GONE, so the badge still takes up its space in the layout.
        assertEquals(View.INVISIBLE, page.visibility(R.id.iv_user_vip))

        page.click(R.id.cv_today_learning)
        val screen = next(TodayLearningActivity::class.java)
        assertEquals(0, screen.findViewById<ListView>(R.id.lv_today_lessons).adapter.count)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_today_lessons_empty).visibility)
    }
}
