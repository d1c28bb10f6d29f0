/*
 * Shows ParentHomeFragment for one child of parent 1 inside MainActivity, and checks what it draws
 * from the stub server's data for school and kindergarten children. show builds the child, adds
 * the page with commitNow, sets its visible hint and settles. It keeps the page in shown, so tests
 * can also call showFamousCourse or onRefresh on it directly. Tests that change a student in
 * server.state restore the seed in finally or in restoreSeed, each time under a lock on
 * server.state.
 */
package cn.alvodex.android.parent.children

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.FamousClassBean
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import cn.alvodex.android.parent.mvp.ui.fragment.ParentHomeFragment
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.widgets.LBProgressbar
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The per-child dashboard. Nothing in the app creates it yet, so it is shown the way MainActivity
 * shows its pages: added to the home activity and made visible, as its pager does.
 */
class ParentHomeFragmentTest : AppTest() {

    private lateinit var shown: ParentHomeFragment

    private fun show(studentId: Long, alias: String? = null): View {
        savedLogin()
        val home = launch(MainActivity::class.java)
        // Only the id, the alias and one true flag are set; the other fields are null or zero.
        val child = BindingChildInfo(studentId, null, null, alias, null, null, null, true, null, 0, null)
        val page = ParentHomeFragment.newInstance(child, "PARAMS_CHILD_TAB_FIRST")
        // commitNow attaches the page at once, so its view exists before the visible hint is set
        // and before the view is returned.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shown = page
        // Set after the commit, as a pager does once a page becomes current.
        page.userVisibleHint = true
        settle()
        return page.view!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun restoreSeed() {
        synchronized(server.state) {
            server.state.student(1001).studyingAbroad = false
            server.state.parentByMobile("13800000001").children.first { it.studentId == 1001L }.alias = "明明"
        }
    }

    @Test
    fun schoolChildShowsOverviewHomeworkCourseBarsAndAiTest() {
        val page = show(1001, "明明")
        assertEquals("6课", page.text(R.id.mTvChildLearnCourseNum))
        // Pie slice values, in the order of the data set's entries.
        assertEquals(listOf(1f, 3f, 2f), page.findViewById<PieChart>(R.id.mPC).data.dataSet.entries.map { it.`val` })
        assertEquals("1学校老师布置", page.text(R.id.mTvSchoolNum))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mTvSchoolUnFinish).visibility)
        // National bar: A_PLUS+A+B, A_PLUS+A, A_PLUS of 48; international: 6 finished of 48.
        assertArrayEquals(floatArrayOf(500f / 48, 400f / 48, 100f / 48), page.findViewById<LBProgressbar>(R.id.mLbIndividuationProgressbar).progresses, 0.001f)
        // 6 finished of 48 is 6 / 48 × 100 = 12.5 percent, the single progress value.
        assertArrayEquals(floatArrayOf(12.5f), page.findViewById<LBProgressbar>(R.id.mLbNationalProgressbar).progresses, 0.001f)
        assertEquals("共48课", page.text(R.id.mTvNationalCourseCountTotal))
        assertEquals("2智能测评报告", page.text(R.id.mTvAiTestNum))
        assertEquals("4.5/92分", page.text(R.id.mTvAiTestResultOrDefault))
        assertEquals(View.GONE, page.findViewById<View>(R.id.mLlFamous).visibility)
    }

    @Test
    fun paperAiTestShowsItsCorrectRateAsAPercent() {
        val student = server.state.student(1001)
        // The whole array is replaced below, so the seed array is kept to be put back in finally.
        val seed = student.aiTests
        // The correct rate is a fraction; the page shows it times 100 with one decimal: 0.021
        // becomes 2.1%.
        val paper = JsonObject().apply { addProperty("type", "paper"); addProperty("paper_name", "单元测试"); addProperty("paper_rate_correct", 0.021) }
        synchronized(server.state) { student.aiTests = JsonArray().apply { add(paper) } }
        try {
            assertEquals("2.1%", show(1001).text(R.id.mTvAiTestPaperResult))
        } finally {
            synchronized(server.state) { student.aiTests = seed }
        }
    }

    @Test
    fun studyingAbroadChildShowsFamousTeacherClass() {
        // Set before show, so the first load already treats the child as studying abroad.
        synchronized(server.state) { server.state.student(1001).studyingAbroad = true }
        val page = show(1001)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mLlFamous).visibility)
        assertEquals("自然拼读公开课", page.text(R.id.mTvFamousTitle))
        assertEquals("主讲：王老师", page.text(R.id.mTvFamousTeacherName))
        val tomorrow = LocalDate.now().plusDays(1)
        // Month without padding, day with two digits; the seeded class is tomorrow at 19:30.
        assertEquals("${tomorrow.monthValue}月%02d日 19:30".format(tomorrow.dayOfMonth), page.text(R.id.mTvFamousDate))
    }

    /** A famous-teacher class answer as the online server sends it: one CN class at start, or none. */
    private fun famous(start: Long?) = GsonU.convert("""{"systemTime": ${System.currentTimeMillis()}, "flagVisible_CN": true,
        "classSchedule_CN": {"list": [${if (start == null) "" else """{"startTime": $start, "courseInfo": {"courseName": "Phonics"}}"""}]}}""",
            FamousClassBean::class.java)

    @Test
    fun famousClassWithoutTagsOrClassesAndOnAnotherDay() {
        // The teacher object is the one held in the stub's state, so changing it changes what the
        // server sends.
        val teacher = server.state.student(1001).famous[0].asJsonObject.getAsJsonObject("teacher")
        val tags = teacher.get("tagSummary")
        synchronized(server.state) {
            server.state.student(1001).studyingAbroad = true
            // An empty tag list must hide the tag view.
            teacher.add("tagSummary", JsonArray())
        }
        try {
            val page = show(1001)
            assertEquals("主讲：王老师", page.text(R.id.mTvFamousTeacherName))
            assertEquals(View.GONE, page.findViewById<View>(R.id.mTvFamousTag).visibility)
        } finally {
            synchronized(server.state) { teacher.add("tagSummary", tags) }
        }
        // An empty class list leaves the card as it was; a class today hides the date, and one
        // tomorrow shows it again.
        shown.showFamousCourse(famous(null))
        assertEquals("自然拼读公开课", shown.view!!.text(R.id.mTvFamousTitle))
        shown.showFamousCourse(famous(System.currentTimeMillis()))
        assertEquals(View.GONE, shown.view!!.findViewById<View>(R.id.mTvFamousDate).visibility)
        // 86,400,000 ms is one day, so this class starts tomorrow.
        shown.showFamousCourse(famous(System.currentTimeMillis() + 86_400_000))
        assertEquals(View.VISIBLE, shown.view!!.findViewById<View>(R.id.mTvFamousDate).visibility)
    }

    @Test
    fun aiTestSectionComesBackWhenARefreshSucceedsAfterAFailure() {
        val page = show(1001)
        // A non-object entry in the AI test list makes the first refresh fail; it is removed in
        // finally, before the second refresh.
        val broken = JsonPrimitive("broken")
        synchronized(server.state) { server.state.student(1001).aiTests.add(broken) }
        try {
            shown.onRefresh()
            settle()
        } finally {
            synchronized(server.state) { server.state.student(1001).aiTests.remove(broken) }
        }
        // After the failed refresh, the AI section is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.mLlAiTest).visibility)
        shown.onRefresh()
        settle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mLlAiTest).visibility)
        assertEquals("2智能测评报告", page.text(R.id.mTvAiTestNum))
    }

    @Test
    fun kindergartenChildShowsLevelTodayTaskAndForeignClass() {
        // 1002 is the kindergarten child, so the school block mLlStudent is hidden.
        val page = show(1002)
        assertEquals(View.GONE, page.findViewById<View>(R.id.mLlStudent).visibility)
        assertEquals(listOf("启蒙二级", "320", "86"), listOf(R.id.mTvKgLevel, R.id.mTvKgListenTime, R.id.mTvKgSpeakScore).map { page.text(it) })
        assertEquals("Hello Song", page.text(R.id.mTvKgTodayTaskTitle))
        assertEquals("Fun Phonics for Kids", page.text(R.id.mTvKgForeignCourseTitle))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mTvKgForeignCourseScan).visibility)
    }

    @Test
    fun renamesChildAndOpensAccountManager() {
        val page = show(1001, "明明")
        // Clicking mIvChildName makes the name field editable.
        page.findViewById<View>(R.id.mIvChildName).performClick()
        settle()
        val name = page.findViewById<EditText>(R.id.mTvChildName)
        name.setText("小明")
        // IME_ACTION_DONE submits the new alias to the server.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // children[0] is 1001 in the seed's order.
        waitUntil { server.state.parentByMobile("13800000001").children[0].alias == "小明" }
        // After the rename, a click on the name opens the account manager.
        name.performClick()
        assertEquals(AccountManagerActivity::class.java.name, started().component!!.className)
    }
}
