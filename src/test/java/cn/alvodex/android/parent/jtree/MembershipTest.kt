/*
 * Drives the membership screens under Robolectric against the test server, whose shared
 * `server.state` the tests read and change while holding its lock. `keepState` snapshots the
 * orders, member plans and student 1001's balance and member info before each test, and
 * `restoreState` puts them back afterwards, so a test may change any of them freely. The helpers
 * `home`, `learnTutoring`, `memberBuy` and `choosePlan` build on each other, and each step clicks
 * a view on the current screen. `nextIntent` and `opened` then take the intent that click started,
 * check its target class and launch it. A test finds its own order as the newest one missing from
 * the snapshot, and it decides the payment outcome by setting that order's status.
 */
package cn.alvodex.android.parent.jtree

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.event.PaySuccessEvent
import cn.alvodex.android.parent.model.MemberInfo
import cn.alvodex.android.parent.ui.activity.BuyCommentActivity
import cn.alvodex.android.parent.ui.activity.HtmlActivity
import cn.alvodex.android.parent.ui.activity.LearnTutoringActivity
import cn.alvodex.android.parent.ui.activity.LoadingActivity
import cn.alvodex.android.parent.ui.activity.MainActivity
import cn.alvodex.android.parent.ui.activity.MemberBuyActivity
import cn.alvodex.android.parent.ui.activity.MemberPaySuccessActivity
import cn.alvodex.android.parent.ui.activity.WxPaySuccessCallBackActivity
import cn.alvodex.android.parent.views.pay.PayDialog
import cn.selvonia.common.http.BusProvider
import com.google.gson.JsonObject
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
 * Membership and comments (issue 15), from LearnTutoringActivity as the students' dashboard opens it: the membership
 * card, buying a membership and its payment check, the member pay success screen, buying comments, the Java web page.
 * Payment is not rebuilt: an order stays unpaid unless a test marks it paid on the server's state.
 */
class MembershipTest : AppTest() {

    /**
     * Copied with `toList`, so orders a test adds later never enter the snapshot, and
     * `createdOrder` and `restoreState` can tell them apart from the seed.
     */
    private lateinit var seedOrders: List<State.Order>
    private lateinit var seedPlans: List<State.MemberProduct>
    /**
     * A getter, so each use looks up student 1001 in the current state again instead of keeping
     * one object.
     */
    private val student get() = server.state.student(1001)
    private var seedBalance = 0L
    private lateinit var seedMemberInfo: JsonObject

    @Before
    fun keepState() = synchronized(server.state) {
        seedOrders = server.state.orders.toList()
        seedPlans = server.state.memberProducts.toList()
        seedBalance = student.balance
        seedMemberInfo = student.memberInfo
    }

    @After
    fun restoreState() = synchronized(server.state) {
        // `retainAll` removes every order not equal to a seed order, which drops the orders a test
        // created. The plan list is cleared and refilled instead, because a test may empty it.
        server.state.orders.retainAll(seedOrders)
        server.state.memberProducts.apply { clear(); addAll(seedPlans) }
        student.balance = seedBalance
        student.memberInfo = seedMemberInfo
    }

    /**
     * Takes the newest order that is not in the seed snapshot. Kotlin's `last` with a predicate
     * throws `NoSuchElementException` if the test created no order.
     */
    private fun createdOrder() = synchronized(server.state) { server.state.orders.last { it !in seedOrders } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Polls for up to 20 s. Each round advances the main looper by 200 ms, so posted callbacks and
     * delayed toasts run, and then it compares the latest toast's text.
     */
    private fun waitForToast(text: String) = waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        ShadowToast.getTextOfLatestToast() == text
    }

    /** The next screen the app starts, past the Java MainActivity's permission requests. */
    private fun nextIntent(): Intent {
        // Filled inside the `waitUntil` condition, which becomes true only after the variable is
        // set, so the `!!` below holds.
        var intent: Intent? = null
        waitUntil {
            // Drains the started activities until one is not a permission request. Skipped
            // permission intents are consumed, but anything queued after the match stays for the
            // next call.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }?.also { intent = it } != null
        }
        return intent!!
    }

    private fun <T : Activity> opened(cls: Class<T>): T {
        val intent = nextIntent()
        assertEquals(cls.name, intent.component!!.className)
        // The app's own intent is passed on to `launch`, so its extras reach the new activity.
        return launch(cls, intent)
    }

    /** The Java screens' home with the seed's device account (child 1001, a member). */
    private fun home(): MainActivity {
        // Set before `LoadingActivity` starts, so the launch logs in as this seed account and goes
        // on to `MainActivity`.
        BfCache.set("username", "device_3")
        launch(LoadingActivity::class.java)
        return opened(MainActivity::class.java)
    }

    /** LearnTutoringActivity as the dashboard's learn-tutoring card opens it. */
    private fun learnTutoring(): LearnTutoringActivity {
        home().findViewById<View>(R.id.cv_learn_tutoring).performClick()
        return opened(LearnTutoringActivity::class.java)
    }

    private fun memberBuy(): MemberBuyActivity {
        learnTutoring().findViewById<View>(R.id.rl_buy).performClick()
        return opened(MemberBuyActivity::class.java)
    }

    /** Taps a plan: a member order, and the pay dialog over it. */
    private fun choosePlan(buy: MemberBuyActivity): PayDialog {
        // `settle` gives the order request time to finish before the dialog is read. The cast
        // throws if the latest dialog is not a `PayDialog`.
        buy.findViewById<View>(R.id.rl_type_1).performClick()
        settle()
        return ShadowDialog.getLatestDialog() as PayDialog
    }

    @Test
    fun learnTutoringShowsTheMemberCardAndOpensItsPages() {
        val screen = learnTutoring()
        // The expected texts match the ids below in order: header, child name, expiry line, buy
        // button, monthly price and monthly count from the seed member data.
        assertEquals(listOf("学习指导", "明明", "会员有效期至剩余80天", "续费", "99", "10"),
                listOf(R.id.tv_header_title, R.id.tv_person_name, R.id.tv_free_or_expire_data, R.id.btn_buy,
                        R.id.tv_month_price, R.id.tv_one_month_count).map { screen.text(it) })
        // the avatar, and the card's background blurred from it
        waitUntil { listOf(R.id.iv_person_avatar, R.id.iv_bg).all { screen.findViewById<ImageView>(it).drawable != null } }

        screen.findViewById<View>(R.id.rl_buy).performClick()
        // The buy card opens the purchase with buy type 1, the same extra the web bridge sends
        // later.
        nextIntent().let {
            assertEquals(MemberBuyActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("arg_member_buy_type", 0))
        }
        screen.findViewById<View>(R.id.rl_foreign_comment).performClick()
        assertEquals(BuyCommentActivity::class.java.name, nextIntent().component!!.className)
        // The third item opens the web page with `html_type` 2, the type whose title the web test
        // checks.
        screen.findViewById<View>(R.id.ll_itme_3).performClick()
        nextIntent().let {
            assertEquals(HtmlActivity::class.java.name, it.component!!.className)
            assertEquals(2, it.getIntExtra("html_type", 0))
        }
        // the customer-service call
        screen.findViewById<View>(R.id.iv_call_phone).performClick()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        assertEquals("呼叫 400-555-0100", shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
                .contentView.findViewById<TextView>(R.id.tv_telephone_number).text.toString())
    }

    @Test
    fun aNonMemberIsOfferedMembershipOnThePlainCard() {
        // An empty member-info object turns the seed student into a non-member. `restoreState`
        // brings the saved object back.
        synchronized(server.state) { student.memberInfo = JsonObject() }
        val screen = learnTutoring()
        assertEquals("成为会员", screen.text(R.id.btn_buy))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_free_or_expire_data).visibility)
        waitUntil { screen.findViewById<ImageView>(R.id.iv_bg).drawable != null }
    }

    @Test
    fun buyingAMembershipPaysWithAlipayAndOnlyAPaidOrderReachesTheSuccessScreen() {
        val buy = memberBuy()
        // `texts` flattens the plan container, so the expected list is both plans' rows in screen
        // order followed by the cancel row.
        assertEquals(listOf("3个月会员", "每月4次外教点评", "199", "原价297元", "12个月会员", "每月6次外教点评", "999", "取消"),
                texts(buy.findViewById(R.id.ll_container)))
        val dialog = choosePlan(buy)
        val order = createdOrder()
        // The amount is kept in cents: the 199 shown for the 3-month plan becomes 19900 on the
        // order.
        assertEquals(listOf(1001L, "MEMBER_3", 19900L), listOf(order.studentId, order.comboCode, order.amount))
        // the sign request was accepted: Alipay's SDK got it and answered (it can't reach its service)
        dialog.findViewById<View>(R.id.tv_pay_alipay).performClick()
        waitForToast("支付失败")
        // the payment check, as a payment's return starts it: an unpaid order is checked twice, then the parent is told
        BusProvider.getInstance().post(PaySuccessEvent())
        waitForToast("正在验证支付结果…")
        waitForToast("支付未完成，请重新支付")
        // The first check ends unpaid because nothing has changed the order's status.
        assertFalse(order.paid())
        // Marking the order paid on the server is the only way it becomes paid. The next event's
        // check then finds it paid.
        synchronized(server.state) { order.status = "PAID" }
        BusProvider.getInstance().post(PaySuccessEvent())
        val success = opened(WxPaySuccessCallBackActivity::class.java)
        // The success screen is told the purchase was a membership, not a course.
        assertTrue(success.intent.getBooleanExtra("is_vip", false))
        assertTrue(buy.isFinishing)
    }

    @Test
    fun withoutMemberPlansNothingCanBeBought() {
        // With no plans the purchase page has nothing to order.
        synchronized(server.state) { server.state.memberProducts.clear() }
        val buy = memberBuy()
        // Empty texts from the plan rows' blank fields are dropped, so only the cancel row
        // remains.
        assertEquals(listOf("取消"), texts(buy.findViewById(R.id.ll_container)).filter { it.isNotEmpty() })
        buy.findViewById<View>(R.id.rl_type_1).performClick()
        settle()
        // The tap on the first row sent no order: the count still equals the seed count.
        assertEquals(seedOrders.size, server.state.orders.size)
    }

    @Test
    fun whenTheBalanceCoversThePriceNoSdkIsUsedAndTheOrderIsChecked() {
        // Sets a balance large enough to cover the plan's price, and `restoreState` puts the old
        // balance back.
        synchronized(server.state) { student.balance = 100000 }
        val dialog = choosePlan(memberBuy())
        // Choosing the balance first makes the pay button go straight to the payment check. There
        // is no SDK failure toast, only the check's toast.
        dialog.findViewById<View>(R.id.ll_pay_balance).performClick()
        dialog.findViewById<View>(R.id.tv_pay_alipay).performClick()
        waitForToast("正在验证支付结果…")
        assertFalse(createdOrder().paid())
    }

    @Test
    fun memberPaySuccessShowsTheDatesItIsGiven() {
        // Logs in first, so the child's name and avatar on the screen come from the seed account.
        home()
        // The dates are passed in the intent rather than fetched, and the screen shows them as
        // given.
        val info = MemberInfo().apply { startEffectDate = "2024-05-01"; expireDate = "2024-08-01" }
        val screen = launch(MemberPaySuccessActivity::class.java, Intent().putExtra("member_info", info))
        assertEquals(listOf("明明", "有效期：2024-05-01 至 2024-08-01"), listOf(screen.text(R.id.iv_person_name), screen.text(R.id.tv_expire_date)))
        waitUntil { screen.findViewById<ImageView>(R.id.iv_person_avatar).drawable != null }
        screen.findViewById<View>(R.id.btn_start_learn).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun buyingCommentsOrdersTheChosenPackageAndHandsItToAlipay() {
        learnTutoring().findViewById<View>(R.id.rl_foreign_comment).performClick()
        val page = opened(BuyCommentActivity::class.java)
        assertEquals("购买外教点评", page.text(R.id.tv_header_title))
        val combos = page.findViewById<LinearLayout>(R.id.ll_combos)
        assertEquals(listOf("外教点评10次 ￥99", "外教点评30次 ￥269"), texts(combos))
        combos.getChildAt(1).performClick()
        settle()
        val order = createdOrder()
        // The second package was tapped: 269 becomes 26900 cents, with duration id 6.
        assertEquals(listOf("CRITIQUE_FRN_30", 6, 26900L), listOf(order.comboCode, order.durationId, order.amount))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pay_alipay).performClick()
        waitForToast("支付失败")
        assertFalse(order.paid())
    }

    @Test
    fun theJavaWebPageBuysMembershipThroughItsBridgeAndPausesThePage() {
        learnTutoring().findViewById<View>(R.id.rl_learn_more).performClick()
        // Built with a controller rather than `launch`, so the test can drive `pause` and must
        // call `destroy` itself, which it does in `finally`.
        val controller = Robolectric.buildActivity(HtmlActivity::class.java, nextIntent()).setup()
        try {
            val page = controller.get()
            assertEquals("会员介绍", page.text(R.id.tv_header_title))
            val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
            // Nothing has been loaded through `loadUrl` at this point, so the shadow has no URL
            // recorded.
            assertEquals("", web.lastLoadedUrl)
            // a link to another site opens in the browser, not in the page with its bridge
            web.webViewClient.shouldOverrideUrlLoading(page.findViewById(R.id.web_view), "https://elsewhere.example/")
            assertEquals("", web.lastLoadedUrl)
            assertEquals(Uri.parse("https://elsewhere.example/"), nextIntent().data)
            // the page's android.buyMember()
            val bridge = web.getJavascriptInterface("android")
            // Calls the bridge method by reflection, the way the page's script would, with access
            // forced on the declared method.
            bridge.javaClass.getDeclaredMethod("buyMember").apply { isAccessible = true }.invoke(bridge)
            settle()
            nextIntent().let {
                assertEquals(MemberBuyActivity::class.java.name, it.component!!.className)
                assertEquals(1, it.getIntExtra("arg_member_buy_type", 0))
            }
            controller.pause()
            // Pausing the activity makes the page run its `pause()` script through a `javascript:`
            // URL.
            assertEquals("javascript:pause()", web.lastLoadedUrl)
        } finally {
            controller.destroy()
        }
        // type 1: the comment detail
        assertEquals("外教点评详情", launch(HtmlActivity::class.java, Intent().putExtra("html_type", 1)).text(R.id.tv_header_title))
    }
}
