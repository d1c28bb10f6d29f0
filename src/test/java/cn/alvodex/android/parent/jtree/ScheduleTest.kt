/*
 * Tests the schedule screens: the booking web page and its bridge, the timetable list, buying a
 * course package, the pay dialog and the payment result. Before each test the order list is
 * snapshotted, and afterwards orders the test created are removed. Tests that change other server
 * state restore it in `finally`. `schedule` logs in and sets the app's current student from the
 * server state before launching `ScheduleActivity`. `openTypePicker`, `purchase` and `order` then
 * follow the page's flow: the bridge call opens the class-type popup, a pick opens the purchase
 * once its price has loaded, and two spaced taps open the pay dialog.
 */
package cn.alvodex.android.parent.jtree

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.StudentInfo
import cn.alvodex.android.parent.ui.activity.ScheduleActivity
import cn.alvodex.android.parent.ui.activity.SelectCourseTypeActivity
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity
import cn.alvodex.android.parent.ui.fragment.ScheduleCalendarFragment
import cn.alvodex.android.parent.ui.fragment.ScheduleReservationFragment
import cn.alvodex.android.parent.utils.GsonU
import com.jude.easyrecyclerview.EasyRecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State

/**
 * The older Java screens' schedule (issue 14): booking and timetable, choosing and buying a course
 * package, the payment result. Payment is not rebuilt: an order stays unpaid unless a test marks it paid.
 */
class ScheduleTest : AppTest() {

    private lateinit var seedOrders: List<State.Order>

    @Before
    fun keepOrders() {
        // `toList` makes a fixed copy, so orders created during the test stay out of it.
        seedOrders = synchronized(server.state) { server.state.orders.toList() }
    }

    @After
    fun dropCreatedOrders() {
        // Keeps only the seed orders, which removes every order this test created.
        synchronized(server.state) { server.state.orders.retainAll(seedOrders) }
    }

    /**
     * Throws `NoSuchElementException` if the test created no order.
     */
    private fun createdOrder() = synchronized(server.state) { server.state.orders.last { it !in seedOrders } }

    /** ScheduleActivity as the dashboard opens it, for the student the Java MainActivity chose. */
    private fun schedule(studentId: Long = 1001): ScheduleActivity {
        savedLogin()
        val student = server.state.student(studentId)
        // Builds the student info the app would otherwise get from `MainActivity`. The avatar URL
        // is the server's image path joined to the student's avatar. It must be set before
        // `launch`, because the screen reads it.
        App.setStudentInfo(GsonU.convert("""{"stuId":$studentId,"stuName":"${student.realName}","stuAccount":"${student.username}",
            "stuFigureUrl":"${server.url("image")}${student.avatar}"}""", StudentInfo::class.java))
        return launch(ScheduleActivity::class.java)
    }

    /** The booking page's "prepare a course" button, as its page calls the bridge; answers the class-type picker's rows. */
    private fun openTypePicker(schedule: ScheduleActivity): View {
        val bridge = shadowOf(schedule.findViewById<WebView>(R.id.webview)).getJavascriptInterface("android")
        // `getMethod` finds only public methods, so the bridge method must be public for this call
        // to work.
        bridge.javaClass.getMethod("clickButtonPrepareCourse").apply { isAccessible = true }.invoke(bridge)
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    /** The purchase of the first class type (foreign-tutor intelligent class), picked on the booking page. */
    private fun purchase(schedule: ScheduleActivity = schedule()): SelectCourseTypeActivity {
        openTypePicker(schedule).findViewById<View>(R.id.tv_class_type_first).performClick()
        // Waits until `tv_money` has text, which shows the package list and prices have loaded.
        return next(SelectCourseTypeActivity::class.java).also { a -> waitUntil { text(a, R.id.tv_money).isNotEmpty() } }
    }

    /** Shows the durations, then (a throttled second tap) orders the chosen combo. */
    private fun order(purchase: SelectCourseTypeActivity): View {
        purchase.findViewById<View>(R.id.ll_money).performClick()
        // Spaces the second tap by more than a second, so it is not swallowed as a repeat of the
        // first.
        Thread.sleep(1100)
        purchase.findViewById<View>(R.id.ll_money).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Returns the dialog's decor view, so `texts` and `findViewById` can reach every view in
        // the dialog.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun waitForToast(text: String) = waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        ShadowToast.getTextOfLatestToast()?.toString() == text
    }

    private val ScheduleActivity.courses get() = findViewById<EasyRecyclerView>(R.id.rv_class)

    @Test
    fun bookingOffersTheClassTypesAndAPickOpensItsPurchase() {
        val schedule = schedule()
        // The booking tab loads this class-type page into the web view as soon as the screen
        // opens.
        assertEquals("https://www.parent-app.example/classes/classtype/index.html?parentShare=1",
                shadowOf(schedule.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val picker = openTypePicker(schedule)
        assertEquals(listOf("外教智能课", "外教小班课", "中教智能课"), texts(picker))
        // a class type the student may not book tells why
        picker.findViewById<View>(R.id.tv_class_type_second).performClick()
        settle()
        assertTrue("孩子暂时不能预约这个课程" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Dismissed so the next picker and dialog checks do not read this dialog.
        ShadowDialog.getLatestDialog().dismiss()
        openTypePicker(schedule).findViewById<View>(R.id.tv_class_type_third).performClick()
        // Read directly from the queue, because no permission request comes before it here.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SelectCourseTypeActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("INTELLIGENT", "CN"), listOf(intent.getStringExtra("comboType"), intent.getStringExtra("tutorType")))
        // the customer-service call
        schedule.findViewById<View>(R.id.iv_call_phone).performClick()
        // Waits for the popup that holds the phone number, since the latest popup may still be the
        // type picker.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(R.id.tv_telephone_number) != null }
        assertEquals("呼叫 400-555-0100", shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
                .findViewById<TextView>(R.id.tv_telephone_number).text.toString())
    }

    @Test
    fun switchingTabsAndRecreatingKeepOnePagePerTab() {
        val schedule = schedule()
        // Switching tabs twice in each direction must reuse the booking page, so exactly one
        // reservation fragment exists.
        repeat(2) {
            schedule.findViewById<RadioButton>(R.id.rb_schedule).performClick()
            settle()
            schedule.findViewById<RadioButton>(R.id.rb_design_class).performClick()
            settle()
        }
        assertEquals(1, schedule.supportFragmentManager.fragments.count { it is ScheduleReservationFragment })
        // recreated (as on rotation) while the timetable shows: the restored pages are kept, the timetable still shown
        val controller = Robolectric.buildActivity(ScheduleActivity::class.java).setup()
        try {
            controller.get().findViewById<RadioButton>(R.id.rb_schedule).performClick()
            settle()
            val recreated = controller.recreate().get()
            settle()
            val pages = recreated.supportFragmentManager.fragments
            assertEquals(listOf(ScheduleReservationFragment::class.java, ScheduleCalendarFragment::class.java), pages.map { it.javaClass })
            // After recreation the timetable tab is still the one shown: the booking page is
            // hidden and the calendar is visible.
            assertEquals(listOf(true, false), pages.map { it.isHidden })
            recreated.findViewById<RadioButton>(R.id.rb_design_class).performClick()
            settle()
            // `pages` still holds the restored fragment objects, so this shows the tab switch acts
            // on them rather than adding new ones.
            assertEquals(listOf(false, true), pages.map { it.isHidden })
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aComboUnitWithoutIntroductionAndFewerClassTypesStillShowThePurchase() {
        val combo = server.state.combo("INT_CN_12")
        // The class types are deep-copied before any change, so `finally` can put back the exact
        // list.
        val types = synchronized(server.state) { server.state.classTypes.deepCopy() }
        synchronized(server.state) {
            // The unit loses the part after `;` that the seed value has, and one class type is
            // removed.
            combo.comboUnit = "节"
            server.state.classTypes.remove(2)
        }
        try {
            schedule()
            val purchase = launch(SelectCourseTypeActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                    SelectCourseTypeActivity::class.java).putExtra("comboType", "INTELLIGENT").putExtra("tutorType", "CN"))
            waitUntil { text(purchase, R.id.tv_money).isNotEmpty() }
            // The purchase still shows the count and the bare unit, and the phone-call view stays
            // visible.
            assertEquals(listOf("12", "节"), listOf(R.id.tv_combos_one_times, R.id.tv_combos_one_des).map { text(purchase, it) })
            assertEquals(View.VISIBLE, purchase.findViewById<View>(R.id.tv_phone_call).visibility)
        } finally {
            synchronized(server.state) {
                // Restores the seed unit string and the saved class types, even if an assertion
                // failed.
                combo.comboUnit = "节;一对一中教课，12周内上完"
                server.state.classTypes = types
            }
        }
    }

    @Test
    fun timetableLoadsPageByPageUntilNoMore() {
        val schedule = schedule()
        schedule.findViewById<RadioButton>(R.id.rb_schedule).performClick()
        settle()
        val list = schedule.courses.recyclerView
        // Waits for the first page of courses.
        waitUntil { list.adapter?.itemCount ?: 0 > 0 }
        // the footer of the first page asks for the second; the short second page is the last
        waitUntil {
            // Each round scrolls to the last row, so the footer binds and asks for the next page.
            // The loop stops once that last row is the no-more footer.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            settle()
            list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.let { texts(it) } == listOf("没有更多了")
        }
        assertEquals(13, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        settle()
        val first = server.state.student(1001).courses[0].asJsonObject
        // The first row shows the first seed course's start time cut to its first 16 characters,
        // then its status, lesson title, class type and tutor.
        assertEquals(listOf(State.dateTime(first["start"].asString).substring(0, 16), "已完成", "Unit 1 Hello", "外教智能课 · Emma"),
                texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun timetableWithoutCoursesShowsItsEmptyState() {
        // Student 1002 has no courses, so the timetable shows its empty state.
        val schedule = schedule(1002)
        schedule.findViewById<RadioButton>(R.id.rb_schedule).performClick()
        waitUntil { "还没有课程" in texts(schedule.courses) }
    }

    @Test
    fun choosingACourseShowsItsProgressAndPayingHandsTheSignToTheSdks() {
        val purchase = purchase()
        assertEquals("外教智能课", text(purchase, R.id.tv_header_title))
        // the second combo is chosen first, with its price, saving and predicted progress
        assertEquals(listOf("12", "24", "48"), listOf(R.id.tv_combos_one_times, R.id.tv_combos_two_times, R.id.tv_combos_three_times).map { text(purchase, it) })
        // The middle package, 24, is preselected, and its price and saving are what the money
        // fields show.
        assertTrue(purchase.findViewById<View>(R.id.rl_combos_two).isSelected)
        assertEquals(listOf("2880", "立省720元"), listOf(text(purchase, R.id.tv_money), text(purchase, R.id.tv_save_money)))
        waitUntil { text(purchase, R.id.tv_target_title) == "学完24节外教课" }
        assertEquals(listOf("+360", "+10小时", "+7200", "初一上50%", "初二上", "0%"), listOf(R.id.tv_main_acceptation_count,
                R.id.tv_main_listening_duration, R.id.tv_main_record_score, R.id.tv_now_ability, R.id.tv_grade, R.id.tv_progress).map { text(purchase, it) })
        // order it and pay: the platform signs it, the SDKs get the sign but can't reach their service
        val dialog = order(purchase)
        // Ordering sends the selected 24 package as `INT_FRN_24` with duration id 13.
        assertEquals(listOf("INT_FRN_24", 13), createdOrder().let { listOf(it.comboCode, it.durationId) })
        // Both payment platforms appear because the server's pay channels list both.
        assertEquals(listOf("选择支付方式", "关闭", "支付宝支付", "微信支付"), texts(dialog))
        dialog.findViewById<View>(R.id.tv_pay_alipay).performClick()
        waitForToast("支付失败")
        // The dialog is opened again with `order` for the second platform. The WeChat SDK reports
        // that WeChat is not installed.
        order(purchase).findViewById<View>(R.id.tv_pay_wechat).performClick()
        waitForToast("您的手机未安装微信")
        // Neither attempt marks the order paid.
        assertFalse(createdOrder().paid())
        // another class type, picked from the title
        purchase.findViewById<View>(R.id.tv_header_title).performClick()
        // Tapping the title opens the class-type popup. The third type reloads the page with its
        // own packages and price.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_class_type_third).performClick()
        waitUntil { text(purchase, R.id.tv_money) == "1560" }
        assertEquals(listOf("中教智能课", "12", "24", "1560"), listOf(R.id.tv_header_title, R.id.tv_combos_one_times,
                R.id.tv_combos_two_times, R.id.tv_money).map { text(purchase, it) })
    }

    @Test
    fun withoutPaymentPlatformsThePayDialogOffersNone() {
        // With the pay channels emptied, the dialog shows only its title and close button.
        // `finally` refills the list with 10 and 20.
        synchronized(server.state) { server.state.payChannels.clear() }
        try {
            assertEquals(listOf("选择支付方式", "关闭"), texts(order(purchase())))
        } finally {
            synchronized(server.state) { server.state.payChannels.addAll(listOf(10, 20)) }
        }
    }

    @Test
    fun theFreeExchangeEndsOnItsResultAndConfirmingShowsTheTimetable() {
        val schedule = schedule()
        val purchase = purchase(schedule)
        // The header's free-exchange action appears only after the purchase has loaded.
        waitUntil { text(purchase, R.id.tv_header_right) == "免费兑换" }
        purchase.findViewById<View>(R.id.tv_header_right).performClick()
        val result = next(WxPaySuccessCallBackActivity::class.java)
        // The free exchange creates an order flagged as an experience, and the purchase page
        // closes itself.
        assertTrue(createdOrder().experience)
        assertTrue(purchase.isFinishing)
        assertEquals(View.GONE, result.findViewById<View>(R.id.rl_pay_success_info).visibility)
        // For an exchange the result screen hides the payment details and shows the opened-course
        // message with the child's name.
        assertEquals("课程已开通，孩子账号：李明，快去预约上课吧", text(result, R.id.tv_pay_success_des))
        result.findViewById<View>(R.id.bt_select_course).performClick()
        settle()
        assertTrue(result.isFinishing)
        // Confirming on the result switches the schedule to the timetable tab, whose list then
        // loads.
        assertTrue(schedule.findViewById<RadioButton>(R.id.rb_schedule).isChecked)
        waitUntil { schedule.courses.recyclerView.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun theResultOfAnUnpaidOrderSaysSoAndOfAPaidOneClosesThePurchase() {
        val schedule = schedule()
        val purchase = purchase(schedule)
        order(purchase).findViewById<View>(R.id.tv_pay_alipay).performClick()
        waitForToast("支付失败")
        val order = createdOrder()
        // the result screen, as a successful Alipay payment opens it
        val result = launch(WxPaySuccessCallBackActivity::class.java,
                Intent(purchase, WxPaySuccessCallBackActivity::class.java).putExtra("orderCode", order.orderCode))
        waitUntil { text(result, R.id.tv_result_order_code) == order.orderCode }
        // Shows the unpaid status, the 2880 price and the 24 lessons of the ordered package.
        assertEquals(listOf("未支付", "2880元", "24次"), listOf(R.id.tv_result_pay_platforms, R.id.tv_result_money_pay,
                R.id.tv_result_course_times).map { text(result, it) })
        result.findViewById<View>(R.id.bt_select_course).performClick()
        // While the order is unpaid, confirming only shows a toast and the result screen stays
        // open.
        waitForToast("订单还没有支付")
        assertFalse(result.isFinishing)
        synchronized(server.state) {
            order.status = "PAID"
            // The payment channel is set together with the status, the way a paid order carries
            // it.
            order.payChannel = "支付宝"
        }
        // Spaces this tap from the earlier one by more than a second, so the button's repeat-tap
        // guard lets it through.
        Thread.sleep(1100)
        result.findViewById<View>(R.id.bt_select_course).performClick()
        waitUntil { result.isFinishing }
        // Confirming a paid order closes both the result screen and the purchase page, and
        // switches the schedule to the timetable tab.
        assertTrue(purchase.isFinishing)
        assertTrue(schedule.findViewById<RadioButton>(R.id.rb_schedule).isChecked)
    }
}
