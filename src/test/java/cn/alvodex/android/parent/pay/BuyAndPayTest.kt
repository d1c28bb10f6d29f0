/*
 * Drives the parent app's buying, paying and stage-report screens under Robolectric against a test
 * server whose state (orders, pay channels, student balance, reports) tests read and edit under a
 * lock on that state. A typical test opens child 1001's detail and taps buy until the purchase
 * page starts. It then calls the page's "android" bridge as the served HTML would, and takes each
 * started screen in turn with next(). keepOrders snapshots the orders before each test so
 * createdOrder can find the newest one the test placed and cleanUp can drop it. Collected screens
 * are unregistered from the shared event bus, and tests that change channels, balance or reports
 * put them back in finally.
 */
package cn.alvodex.android.parent.pay

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.Event.VipMemberWeiChatSuccess
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import cn.alvodex.android.parent.mvp.ui.activity.PayOrderActivity
import cn.alvodex.android.parent.mvp.ui.activity.PaySuccessActivity
import cn.alvodex.android.parent.mvp.ui.activity.PayVerifyActivity
import cn.alvodex.android.parent.mvp.ui.activity.TabAiTestActivity
import com.google.gson.JsonArray
import com.jude.easyrecyclerview.EasyRecyclerView
import java.net.URL
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.State

/**
 * Buying and paying (issue 8): the web pages and their "android" bridge, the payment screen, the
 * payment check and its success screen, and the stage reports. Payment services are not rebuilt:
 * an order stays unpaid unless a test marks it paid on the server's state.
 */
class BuyAndPayTest : AppTest() {

    /**
     * Orders present before the test; any order not equal to one of these was placed by the test.
     */
    private lateinit var seedOrders: List<State.Order>
    /**
     * Screens collected by buyPage, payScreen and the tests, checked against the default EventBus
     * after each test.
     */
    private val subscribers = mutableListOf<Any>()

    @Before
    fun keepOrders() {
        // Copied under the same lock the state edits use, so the snapshot is never taken halfway
        // through a change.
        seedOrders = synchronized(server.state) { server.state.orders.toList() }
    }

    /** Drops the orders a test created; its pages stop hearing the (JVM-wide) event bus. */
    @After
    fun cleanUp() {
        // retainAll keeps only orders equal to a seed one, so each order placed during the test is
        // removed even when the test failed.
        synchronized(server.state) { server.state.orders.retainAll(seedOrders) }
        // isRegistered is checked first because a collected screen may never have registered, or
        // may have unregistered itself already.
        subscribers.filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
    }

    /**
     * The last order not in the snapshot, that is the most recently placed one; last throws
     * NoSuchElementException if the test placed none.
     */
    private fun createdOrder() = synchronized(server.state) { server.state.orders.last { it !in seedOrders } }

    /**
     * The URL the shadow WebView recorded for its latest load call.
     */
    private val HtmlActivity.url get() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl
    private val HtmlActivity.header get() = findViewById<TextView>(R.id.tv_header_title).text.toString()
    /**
     * The object the activity registered under the JavaScript name "android", cast so a test can
     * call its methods directly, as a page script would.
     */
    private val HtmlActivity.bridge get() = shadowOf(findViewById<WebView>(R.id.webView)).getJavascriptInterface("android") as HtmlActivity.HtmlApp

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Waits for the tip, letting delayed main-thread work (the payment check's retries) run. */
    private fun waitForToast(text: String) = waitUntil(20_000) {
        // Each poll advances the main looper's clock by 200 ms, so retries posted with a delay
        // come due between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        toast() == text
    }

    /** Taps until the view starts a screen (it does once its configuration has arrived). */
    private fun tapUntilStarted(view: View) = waitUntil {
        view.performClick()
        settle()
        // Peeking leaves the started intent queued rather than taking it off.
        shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
    }

    /** Waits for a screen's payment platforms (getPaymentConfig.do): paying before them only reloads them. */
    private fun platformsLoaded(screen: Any, field: String) = waitUntil {
        // Reads the named private field by reflection; it counts as loaded once it is neither null
        // nor false, which covers an object field and a Boolean flag alike.
        screen.javaClass.getDeclaredField(field).also { it.isAccessible = true }.get(screen).let { it != null && it != false }
    }

    /** The child's purchase page, as the buy button of the child's detail opens it. */
    private fun buyPage(child: ChildInfoDetailShowActivity): HtmlActivity {
        tapUntilStarted(child.findViewById(R.id.mTvBuy))
        return next(HtmlActivity::class.java).also { subscribers += it }
    }

    private fun buyPage(): HtmlActivity {
        savedLogin()
        // savedLogin runs before the detail screen is launched for child 1001.
        return buyPage(launch(ChildInfoDetailShowActivity::class.java, Intent().putExtra("PARAMS_REAL_CHILD_INFO_ID", 1001L)))
    }

    /** The payment screen for a combo bought on the purchase page. */
    private fun payScreen(page: HtmlActivity, comboCode: String?, durationId: Int, microComboCode: String? = null): PayOrderActivity {
        page.bridge.buyMenu(comboCode, durationId, microComboCode)
        return next(PayOrderActivity::class.java).also { subscribers += it }
    }

    @Test
    fun webPagesOpenWithTheChildsParametersAndThePageBuysThroughTheBridge() {
        savedLogin()
        val main = launch(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.mVpHomePager)
        // The last pager page is the "me" tab, which holds the invite button and the children
        // list.
        pager.currentItem = pager.adapter!!.count - 1
        settle()
        // the invite page (41) from the "me" tab
        tapUntilStarted(main.findViewById(R.id.mIvMeInvite))
        val invite = next(HtmlActivity::class.java).also { subscribers += it }
        assertEquals(server.url("res") + "page/invite.html", invite.url)
        assertEquals("优惠", invite.header)
        // the purchase page (38) from the child's detail, with the child's parameters
        val children = main.findViewById<RecyclerView>(R.id.mMeRv)
        // The first child's row must be bound before it can be clicked.
        waitUntil { children.findViewHolderForAdapterPosition(0) != null }
        children.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = buyPage(next(ChildInfoDetailShowActivity::class.java))
        assertEquals(server.url("res") + "page/buy.html/?version=2.0.0&accessToken=test-token-1&avatar=" + server.url("image") +
                "avatar/1001.png&enable=N3&overseas=NO&left=8&grade=3上&level=Level 2&type=international", page.url)
        page.bridge.setTitle("购买课程")
        assertEquals("购买课程", page.header)
        // the served page's first buy button, called as the page calls it
        val html = URL(page.url.substringBefore('?')).readText()
        // Takes the first android.buyMenu('CODE', N, null) call in the served HTML; a match of
        // 'WB_G3_YEAR', 1 gives comboCode WB_G3_YEAR and durationId 1, which the order check below
        // expects.
        val (comboCode, durationId) = Regex("android\\.buyMenu\\('(\\w+)', (\\d+), null\\)").find(html)!!.destructured
        val pay = payScreen(page, comboCode, durationId.toInt())
        val order = createdOrder()
        assertEquals(listOf(1001L, "WB_G3_YEAR", 1), listOf(order.studentId, order.comboCode, order.durationId))
        // The balance amount shows as three texts (currency label, whole part "50", decimals
        // ".00"), followed by the two pay choices.
        assertEquals(listOf("使用余额 ￥", "50", ".00", "支付宝支付", "微信支付"), texts(pay.window.decorView))
        // a micro combo is bought by its code alone
        payScreen(page, null, 0, "SMALL_V1_30")
        assertEquals("SMALL_V1_30", createdOrder().comboCode)
        // a link to the page's own site stays in it, with the bridge; any other opens in the browser
        val web = page.findViewById<WebView>(R.id.webView)
        // The first URL is on the server's res site and loads in the same WebView; the second is
        // on another host and is handed to a started activity instead.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, server.url("res") + "page/invite.html")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://elsewhere.example/")
        assertEquals(server.url("res") + "page/invite.html", page.url)
        assertEquals(Uri.parse("https://elsewhere.example/"), shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data)
    }

    @Test
    fun payingHandsTheSignToTheSdksAndTheOrderStaysUnpaid() {
        val pay = payScreen(buyPage(), "WB_G3_YEAR", 1)
        assertTrue(pay.findViewById<View>(R.id.iv_balance).isSelected)
        // A tap before mAliPlatforms arrives would only reload the platforms, so the wait comes
        // first.
        platformsLoaded(pay, "mAliPlatforms")
        pay.findViewById<View>(R.id.ll_ali_pay).performClick()
        // the sign request was accepted: Alipay's SDK got it and answered (it can't reach its service)
        waitForToast("支付失败")
        pay.findViewById<View>(R.id.ll_wechat).performClick()
        waitForToast("您的手机未安装微信")
        // Nothing marks this order paid, so the failed SDK answer leaves it unpaid.
        assertFalse(createdOrder().paid())
    }

    @Test
    fun pageOrdersPayThroughTheBridge() {
        val page = buyPage()
        platformsLoaded(page, "isRequest")
        // The bridge pays a page's order by number, amount and channel; this order is still
        // unpaid, so a sign is issued and the SDK answer fails.
        page.bridge.payOrder("AO202311150011", 9900.0, "Ali", false)
        waitForToast("支付失败")
        // an order already paid: the sign is refused
        page.bridge.payOrder("AO202401050008", 9900.0, "Ali", false)
        waitForToast("您的订单已提交")
    }

    @Test
    fun checkingAnUnpaidOrderTriesFourTimesThenTellsTheParent() {
        payScreen(buyPage(), "VIP_MONTH", 4)
        // The event starts the payment check, which opens PayVerifyActivity.
        EventBus.getDefault().post(VipMemberWeiChatSuccess()) // as WeChat's pay callback does
        val verify = next(PayVerifyActivity::class.java)
        waitForToast("支付验证失败请退出应用重新进入查看是否支付成功")
        // Exactly four checks ran; idling five more seconds and reading the count again shows no
        // further retry was scheduled.
        assertEquals(4, verify.verifyCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(4, verify.verifyCount)
    }

    @Test
    fun aPaidOrderEndsOnSuccessAndStartLearningClosesThePage() {
        val page = buyPage()
        payScreen(page, "VIP_MONTH", 4)
        val order = createdOrder()
        // Marking the order paid under the state lock makes the server report it paid when the
        // verify screen checks it.
        synchronized(server.state) {
            order.status = "PAID"
            order.payChannel = "微信"
        }
        EventBus.getDefault().post(VipMemberWeiChatSuccess())
        next(PayVerifyActivity::class.java)
        val success = next(PaySuccessActivity::class.java)
        success.findViewById<View>(R.id.btn_start_learn).performClick()
        // Starting to learn finishes the purchase page as well as the success screen.
        waitUntil { page.isFinishing }
        assertTrue(success.isFinishing)
    }

    @Test
    fun withoutPlatformsOrWhenTheBalanceCoversThePrice() {
        // The balance is kept to be restored in finally.
        val student = server.state.student(1001)
        val balance = student.balance
        synchronized(server.state) {
            // With no pay channels and a balance of 20000, the balance row is hidden and both pay
            // taps report their platform unavailable.
            server.state.payChannels.clear()
            student.balance = 20000
        }
        try {
            val pay = payScreen(buyPage(), "VIP_MONTH", 4)
            assertEquals(View.GONE, pay.findViewById<View>(R.id.ll_use_balance).visibility)
            assertFalse(pay.findViewById<View>(R.id.iv_balance).isSelected)
            pay.findViewById<View>(R.id.ll_ali_pay).performClick()
            waitForToast("支付宝暂不可用")
            pay.findViewById<View>(R.id.ll_wechat).performClick()
            waitForToast("微信支付暂不可用")
        } finally {
            synchronized(server.state) {
                // Puts back channels 10 and 20 and the saved balance even when an assertion above
                // fails.
                server.state.payChannels.addAll(listOf(10, 20))
                student.balance = balance
            }
        }
    }

    @Test
    fun pullingAnEmptyReportListStopsTheSpinner() {
        savedLogin()
        val reports = launch(TabAiTestActivity::class.java, Intent().putExtra("PARAMS_REAL_CHILD_INFO_ID", 1001L))
        val student = server.state.student(1001)
        val seed = student.reports
        synchronized(server.state) { student.reports = JsonArray() }
        try {
            // The refresh layout is the EasyRecyclerView's first child; it is set refreshing by
            // hand so the test can see onRefresh clear it on an empty list.
            val refresh = reports.findViewById<EasyRecyclerView>(R.id.mTabAiERV).getChildAt(0) as SwipeRefreshLayout
            refresh.isRefreshing = true
            // Called directly, as a pull would call it, after the reports were emptied.
            reports.onRefresh()
            waitUntil { !refresh.isRefreshing }
        } finally {
            synchronized(server.state) { student.reports = seed }
        }
    }

    @Test
    fun stageReportsOpenTheReportPage() {
        savedLogin()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.mTvAiScanMore).performClick()
        val reports = next(TabAiTestActivity::class.java)
        val list = reports.findViewById<EasyRecyclerView>(R.id.mTabAiERV).recyclerView
        // The server's two reports for this child, listed with the second period first.
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("学习报告", "第一阶段第2期学习报告", "2024年04月30", "查看", "第一阶段第1期学习报告", "2024年03月31", "查看"),
                texts(reports.window.decorView))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = next(HtmlActivity::class.java).also { subscribers += it }
        // Row 0 is the period-2 report, so its page is report/1001/1/2.html.
        assertEquals(server.url("res") + "report/1001/1/2.html", page.url)
        assertEquals("阶段性学习报告", page.header)
        assertTrue(URL(page.url).readText().contains("第一阶段第2期学习报告"))
    }
}
