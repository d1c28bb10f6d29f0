/*
 * Tests binding a child by invite code, the bind-success page, the account manager, the child
 * detail page and unbinding, all against the stub server's state. Each test signs in as parent 1,
 * drives the screens with clicks and waitUntil, and reads server.state to see what the server
 * recorded. Tests add children 1003 and 1004, create invite codes and register an EventBus
 * subscriber. restoreSeed therefore undoes all three after each test, and it changes the state
 * under a lock on server.state, as every change in this file does.
 */
package cn.alvodex.android.parent.children

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.Event.TipsTeacherRemindEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.mvp.ui.activity.AccountManagerActivity
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountActivity
import cn.alvodex.android.parent.mvp.ui.activity.BindChildAccountSuccessActivity
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.HtmlActivity
import cn.alvodex.android.parent.mvp.ui.activity.MainActivity
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** The intent the app asked to start last, without starting it. */
fun AppTest.started(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call yields the next start; the
    // also block keeps the intent for the return once waitUntil sees a non-null value.
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/**
 * Only rows that are laid out are child views of a RecyclerView, so callers scroll first when the
 * row they need may be off screen.
 */
fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

/** Bind a child, the bind success page, the account manager, the child detail and unbinding. */
class ChildAccountsTest : AppTest() {

    /**
     * A getter, so every read sees the stub's current list of children.
     */
    private val parent1: State.Parent get() = server.state.parentByMobile("13800000001")

    /** Posts seen by the test: TipsTeacherRemindEvent and the "exit" string. */
    class Posted {
        val events = mutableListOf<Any>()
        // EventBus delivers by parameter type, so exit receives every String that is posted, not
        // only "exit".
        @Subscribe fun remind(e: TipsTeacherRemindEvent) { events += e }
        @Subscribe fun exit(e: String) { events += e }
    }

    private val posted = Posted()

    private fun tip() = ShadowToast.getTextOfLatestToast()

    /**
     * The first settle lets the dialog appear before it is looked up. The second lets the
     * confirmed action run before the caller asserts.
     */
    private fun confirm() {
        settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        settle()
    }

    /** The seed again: parent 1 has 1001 (alias 明明) and 1002, and 1003 and 1004 are nobody's children. */
    @After
    fun restoreSeed() {
        EventBus.getDefault().unregister(posted)
        synchronized(server.state) {
            parent1.children.removeIf { it.studentId == 1003L || it.studentId == 1004L }
            // 1002 is added back only when an unbind removed it, so it is never doubled.
            if (parent1.children.none { it.studentId == 1002L }) parent1.children.add(State.Child(1002, null))
            // Without this, the next test's wait for a code on the same phone could see this
            // test's code.
            server.state.inviteCodes.clear()
        }
    }

    @Test
    fun bindsChildByInviteCodeAndHomeShowsIt() {
        savedLogin()
        // Registered before the flow, so the reminder event posted when the success page closes is
        // recorded.
        EventBus.getDefault().register(posted)
        val home = launch(MainActivity::class.java)
        // With the seeded two children mRlTwo is hidden; the test later waits for it to appear
        // once a third child is bound.
        assertEquals(View.GONE, home.findViewById<View>(R.id.mRlTwo).visibility)
        val manager = launch(AccountManagerActivity::class.java)
        // The last row is the add-child row, which follows the child rows.
        rows(manager.findViewById(R.id.recyclerView)).last().performClick()
        val bind = next(BindChildAccountActivity::class.java)
        val send = bind.findViewById<TextView>(R.id.mTvChildIdentifyCode)
        bind.findViewById<EditText>(R.id.mEtChildLoginPhone).setText("13900000003")
        send.performClick()
        waitUntil { server.state.inviteCodes["13900000003"] != null }
        // During the countdown, the send button shows the retry text and stays disabled.
        assertTrue(send.text.startsWith("重新获取") && !send.isEnabled)
        // Moves the main looper 60 seconds ahead, so the countdown ends without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(send.text.toString() == "重新发送" && send.isEnabled)

        // The correct code is read from the stub's state, where the server stored it.
        bind.findViewById<EditText>(R.id.mEtChildVerifyCode).setText(server.state.inviteCodes["13900000003"])
        bind.findViewById<View>(R.id.mChildVerifyBtnLogin).performClick()
        val success = next(BindChildAccountSuccessActivity::class.java)
        // The first two texts on the page are the new child's name and phone.
        assertEquals(listOf("王芳", "13900000003"), texts(success.window.decorView).take(2))
        assertTrue(parent1.children.any { it.studentId == 1003L })
        // RefreshChildAccountsEvent: the account manager closes, the home lists three children.
        assertTrue(manager.isFinishing)
        waitUntil { home.findViewById<View>(R.id.mRlTwo).visibility == View.VISIBLE }

        success.findViewById<View>(R.id.mTvBindPageConfirmSuccess).performClick()
        waitUntil { success.isFinishing }
        assertTrue(posted.events.any { it is TipsTeacherRemindEvent })
    }

    @Test
    fun emptyOrWrongCodeDoesNotBind() {
        savedLogin()
        val bind = launch(BindChildAccountActivity::class.java)
        val button = bind.findViewById<View>(R.id.mChildVerifyBtnLogin)
        bind.findViewById<EditText>(R.id.mEtChildLoginPhone).setText("13900000003")
        // With only a phone entered, the bind button stays off; it turns on once a code is typed.
        assertFalse(button.isEnabled)
        bind.findViewById<View>(R.id.mTvChildIdentifyCode).performClick()
        waitUntil { server.state.inviteCodes["13900000003"] != null }
        // Picks whichever of the two codes differs from the real one, so the code is wrong in
        // every run.
        val wrong = if (server.state.inviteCodes["13900000003"] == "000000") "111111" else "000000"
        bind.findViewById<EditText>(R.id.mEtChildVerifyCode).setText(wrong)
        assertTrue(button.isEnabled)
        button.performClick()
        // The presenter shows its own retry message for every failure (the server says 验证码错误).
        waitUntil { tip() == "绑定账户失败，请重试" }
        assertFalse(bind.isFinishing)
        assertTrue(parent1.children.none { it.studentId == 1003L })
    }

    /** Parent 1 with four children: the home screen's limit, so the server refuses a fifth. */
    private fun fillParent1() = synchronized(server.state) {
        parent1.children.add(State.Child(1003, null))
        parent1.children.add(State.Child(1004, null))
    }

    @Test
    fun bindAnotherReturnsToBindingUnlessTheParentIsFull() {
        // A ready bind result for child 1003, so the success page can be opened without binding
        // first.
        val intent = Intent().putExtra(BindChildAccountSuccessActivity.PARAMS_BIND_CHILD_ACCOUNT,
                BindingChildInfo(1003, null, null, null, "王芳", null, "13900000003", true, null, 0, null))
        savedLogin()
        var success = launch(BindChildAccountSuccessActivity::class.java, intent)
        // Parent 1 still has two children here, so "continue" opens the bind screen and closes the
        // success page.
        success.findViewById<View>(R.id.mTvBindPageContinueAccount).performClick()
        next(BindChildAccountActivity::class.java)
        assertTrue(success.isFinishing)

        fillParent1()
        // Same page again, now with four children: it closes, shows the limit tip and starts no
        // bind screen.
        success = launch(BindChildAccountSuccessActivity::class.java, intent)
        success.findViewById<View>(R.id.mTvBindPageContinueAccount).performClick()
        waitUntil { success.isFinishing }
        assertEquals("最多只能绑定4个孩子", tip())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun accountManagerShowsPhoneChildrenAndAddRowAndLogsOut() {
        savedLogin()
        EventBus.getDefault().register(posted)
        val manager = launch(AccountManagerActivity::class.java)
        assertEquals("13800000001", manager.findViewById<TextView>(R.id.tv_account).text.toString())
        // Two child rows, each showing the alias or name and the phone, then the add row alone.
        assertEquals(listOf(listOf("明明", "13900000001"), listOf("李豆", "13900000002"), listOf("添加孩子")),
                rows(manager.findViewById(R.id.recyclerView)).map { texts(it) })
        manager.findViewById<View>(R.id.mTvExit).performClick()
        // Confirming logout clears the token and posts the string "exit", which Posted.exit
        // records.
        confirm()
        assertEquals("", BfCache.get("access_token"))
        assertTrue("exit" in posted.events)
    }

    @Test
    fun addRowOfAFullParentOnlyTips() {
        // Filled before the sign-in, so the manager's first load already lists four children.
        fillParent1()
        savedLogin()
        val list = launch(AccountManagerActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        // With four children the add row can fall below the visible area and so not be a child
        // view; scrolling to the last item lays it out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        val add = rows(list).last()
        assertEquals("添加孩子", texts(add).single())
        add.performClick()
        waitUntil { tip() == "最多只能绑定4个孩子" }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun childDetailShowsClassMembershipLessonsBalanceAndOpensBuyAndOrders() {
        savedLogin()
        // The detail screen takes the child id as a Long extra under this key.
        val detail = launch(ChildInfoDetailShowActivity::class.java, Intent().putExtra("PARAMS_REAL_CHILD_INFO_ID", 1001L))
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("明明", text(R.id.tv_header_title))
        assertEquals("三年级周末班", text(R.id.mTvChildClass))
        assertTrue(text(R.id.mTvChildExpire).startsWith("学员有效期至"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.mIvUserVip).visibility)
        // Remaining lessons in four categories, read in this fixed order of views.
        assertEquals(listOf("余12节", "余4节", "余8节", "余2节"),
                listOf(R.id.mTvSmallCount, R.id.mTvCNFNCount, R.id.mTvMircoCount, R.id.mTvReadingCount).map { text(it) })
        assertEquals("￥50", text(R.id.tv_total_balance))

        detail.findViewById<View>(R.id.mTvBuy).performClick()
        // started only reads the intent; the HtmlActivity itself never runs.
        val buy = started()
        assertEquals(HtmlActivity::class.java.name, buy.component!!.className)
        assertEquals(38, buy.getIntExtra("html_type", 0))
        // The buy page is addressed under the stub's res address.
        assertEquals(server.url("res") + "page/buy.html", buy.getStringExtra("html_url"))
        detail.findViewById<View>(R.id.rl_order).performClick()
        val orders = started()
        assertEquals(OrderActivity::class.java.name, orders.component!!.className)
        assertEquals(1001L, orders.getLongExtra("PARAMS_REAL_CHILD_INFO_ID", 0))
    }

    @Test
    fun unbindingTheCurrentChildFallsBackToTheRemainingOne() {
        savedLogin()
        val home = launch(MainActivity::class.java)
        // mRlThree selects the second child, so the shown name changes to that child's.
        home.findViewById<View>(R.id.mRlThree).performClick()
        waitUntil { home.findViewById<TextView>(R.id.mTvChildName).text.toString() == "李豆" }
        // Page 2 of the pager is the me page, whose list has one row per child.
        home.findViewById<ViewPager>(R.id.mVpHomePager).currentItem = 2
        settle()
        // Row 1 is the child just selected, so unbinding removes the current child.
        rows(home.findViewById(R.id.mMeRv))[1].performClick()
        val detail = next(ChildInfoDetailShowActivity::class.java)
        detail.findViewById<View>(R.id.mTvRelieve).performClick()
        confirm()
        waitUntil { detail.isFinishing }
        // The server keeps only 1001, and the home then falls back to it.
        assertEquals(listOf(1001L), parent1.children.map { it.studentId })
        waitUntil { home.findViewById<TextView>(R.id.mTvChildName).text.toString() == "明明" }
    }
}
