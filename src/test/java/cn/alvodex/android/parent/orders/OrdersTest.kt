/*
 * Opens a child's orders from the child detail screen and checks the merged order list, its
 * paging, its empty view and the two detail screens. The list holds two item types, OrderListItem
 * and OrderData, which code() reduces to one order code for comparison. row() waits for the
 * adapter to hold the position, then scrolls to it so a view holder is bound before it is read or
 * clicked. Tests that change an order in server state do it under the lock and restore it in a
 * finally block.
 */
package cn.alvodex.android.parent.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.alvodex.android.parent.AppTest
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.OrderListItem
import cn.alvodex.android.parent.mvp.ui.activity.ChildInfoDetailShowActivity
import cn.alvodex.android.parent.mvp.ui.activity.OrderActivity
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail2Activity
import cn.alvodex.android.parent.mvp.ui.activity.OrderDetail3Activity
import com.google.gson.JsonArray
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The child's orders (issue 7): the list from both order sources, and the two detail screens. */
class OrdersTest : AppTest() {

    /** The child's detail screen, as the "me" tab opens it, then its orders row. */
    private fun orders(studentId: Long): OrderActivity {
        savedLogin()
        // The child's id is passed in this extra, as the screen expects it.
        val child = launch(ChildInfoDetailShowActivity::class.java, Intent().putExtra("PARAMS_REAL_CHILD_INFO_ID", studentId))
        child.findViewById<View>(R.id.rl_order).performClick()
        return next(OrderActivity::class.java)
    }

    /**
     * The inner RecyclerView that the EasyRecyclerView wraps.
     */
    private val OrderActivity.list get() = findViewById<EasyRecyclerView>(R.id.rv_orders).recyclerView
    /**
     * Every item the adapter currently holds, in list order.
     */
    private val OrderActivity.orders get() = (list.adapter as RecyclerArrayAdapter<*>).let { a -> (0 until a.count).map { a.getItem(it) } }
    private fun OrderActivity.row(i: Int): View {
        // Waits for the position to exist, then scrolls so its view holder is bound; the !! fails
        // the test if no holder is laid out.
        waitUntil { list.adapter!!.itemCount > i }
        list.scrollToPosition(i)
        settle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun <T : Activity> OrderActivity.open(i: Int, cls: Class<T>): T {
        row(i).performClick()
        return next(cls)
    }

    /**
     * Any item that is not an OrderListItem is cast to OrderData, so an item of another type
     * throws ClassCastException.
     */
    private fun code(order: Any) = if (order is OrderListItem) order.orderNo else (order as OrderData).orderCode

    @Test
    fun listsPaidOrdersOfBothSourcesPageByPage() {
        val a = orders(1001)
        // the first page of clazz/orderList: its paid orders only
        waitUntil { a.orders.isNotEmpty() }
        // Before any scrolling, only the first page's four paid orders are loaded.
        assertEquals(listOf("CO202405100001", "CO202405080002", "CO202404200003", "CO202404010004"), a.orders.map(::code))
        // scrolling to the end asks for its second page, then for order/app/list (free trials left out)
        waitUntil { texts(a.row(a.list.adapter!!.itemCount - 1)) == listOf("没有更多了") }
        // The first source's orders come first, followed by those from the second.
        assertEquals(listOf("CO202405100001", "CO202405080002", "CO202404200003", "CO202404010004", "CO202403010006",
                "CO202402100007", "AO202401050008", "AO202312200009"), a.orders.map(::code))
        assertEquals(listOf("三年级同步练习册年卡", "已付款", "订单时间：2024-05-10 10:20", "实付：￥1949.00"), texts(a.row(0)))
        // an order/app/list row is named from the combos of assets/order_combo.json
        assertEquals(listOf("会员月卡", "已付款", "订单时间：2024-01-05 10:00", "实付：99.00"), texts(a.row(6)))
    }

    @Test
    fun noPaidOrdersShowsTheEmptyView() {
        // The one paid order of student 1002; it is set to unpaid, and the finally block restores
        // PAID.
        val order = server.state.orderByCode("CO202405020012")
        synchronized(server.state) { order.status = "UNPAID" }
        try {
            val a = orders(1002)
            // Waits for the empty-view text to appear anywhere in the window.
            waitUntil { "暂无订单" in texts(a.window.decorView) }
            assertEquals(0, a.orders.size)
        } finally {
            synchronized(server.state) { order.status = "PAID" }
        }
    }

    @Test
    fun detailsShowWorkbookAndMemberOrders() {
        val a = orders(1001)
        // a workbook combo (OrderDetail3): delivery address, contents, gifts, amounts, payment way
        val workbook = a.open(0, OrderDetail3Activity::class.java)
        waitUntil { workbook.findViewById<View>(R.id.ll_payment_way).visibility == View.VISIBLE }
        // Every text in the window, in view order, from the address block down to the payment
        // device.
        assertEquals(listOf("订单详情", "李华", "13800000001", "北京市北京市海淀区   中关村大街1号", "三年级同步练习册年卡", "三年级;365",
                "同步知识点", "120课", "语法", "词汇", "赠品：", "点读笔(1)", "商品金额：", "￥1999.00", "实付金额：", "￥1949.00",
                "订单编号：", "CO202405100001", "下单时间：", "2024-05-10 10:20:30", "支付方式：", "支付宝", "支付设备：手机"),
                texts(workbook.window.decorView))
        // a member order (OrderDetail2), its contents and validity from the configured combo
        val member = a.open(2, OrderDetail2Activity::class.java)
        waitUntil { member.findViewById<View>(R.id.ll_payment_way).visibility == View.VISIBLE }
        assertEquals(listOf("订单详情", "会员月卡", "30天有效期", "会员课程", "1个月", "同步知识点", "同步阅读", "商品金额：", "￥99.00",
                "实付金额：", "￥99.00", "订单编号：", "CO202404200003", "下单时间：", "2024-04-20 20:15:00", "支付方式：", "支付宝",
                "支付设备：手机"), texts(member.window.decorView))
    }

    @Test
    fun workbookOrderWithAnEmptyDetailShowsATip() {
        val order = server.state.orderByCode("CO202405100001")
        val detail = order.detail
        // The original detail is kept so the finally block can put it back.
        synchronized(server.state) { order.detail = JsonArray() }
        try {
            orders(1001).row(0).performClick()
            // The tap only shows a toast; no detail screen is opened.
            assertEquals("订单详情为空请联系客服", ShadowToast.getTextOfLatestToast())
        } finally {
            synchronized(server.state) { order.detail = detail }
        }
    }

    @Test
    fun smallClassOrderWithoutAddressHidesTheAddressAndGifts() {
        // Row 1 is the small-class order, which has no address.
        val detail = orders(1001).open(1, OrderDetail3Activity::class.java)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rl_address).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rl_address_empty).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rl_zen).visibility)
        val texts = texts(detail.window.decorView)
        // The texts are passed as the message so a failure shows what was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("外教小班微课30节", "三年级;180", "综合微课", "10节", "学习微课", "测评微课", "练习微课")))
    }
}
