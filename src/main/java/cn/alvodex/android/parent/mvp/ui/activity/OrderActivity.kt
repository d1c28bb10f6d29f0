/*
 * Shows a student's paid orders as one paged list that mixes new-style OrderListItem entries and
 * old-style OrderData entries. initView asks the presenter for page 0 of new orders.
 * loadOrdersSuccess parses each workbook order's detail JSON before adding the items, and
 * getOldOrderData switches paging to the old source, whose pages arrive in loadOrdersSuccessOld.
 * onLoadMore and onRefresh share the two page counters and currentState, so any change to one
 * paging path has to keep those three fields consistent. Tapping an item opens
 * OrderDetail2Activity or OrderDetail3Activity, chosen by the item's type, orderVersion and
 * comboType.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.OrderComboDetail
import cn.alvodex.android.parent.model.OrderComboDetailNew
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.OrderListItem
import cn.alvodex.android.parent.model.ProductSnapshot
import cn.alvodex.android.parent.mvp.contract.OrderContract
import cn.alvodex.android.parent.mvp.ui.adapter.OrderAllAdapter
import cn.alvodex.android.parent.utils.ResourceU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.ListU

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import java.text.ParseException
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_orders.*

class OrderActivity : UIActivity<OrderContract.Presenter, OrderContract.View>(),
        OrderContract.View,
        RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Stores the id under the key that getArgs reads back, so the two strings must stay
         * identical.
         */
        fun startAction(activity: BaseActivity<*, *>, studentId: Long) {
            val params = Bundle()
            params.putLong("PARAMS_REAL_CHILD_INFO_ID", studentId)
            activity.startActivity(OrderActivity::class.java, params)
        }
    }

    override var layoutId: Int = R.layout.activity_orders

    // Stays 0 when no bundle is passed, and becomes -1 when the bundle lacks the key.
    private var studentId = 0L
    private var adapter: OrderAllAdapter? = null
    private var newOrderPage = 0 //新版本订单分页
    private var oldOrderPage = 0 //老版本订单分页
    private var currentState = 0 //0 代表新版本数据，1代表老版本数据
    // Filled once in initView from the configured combo JSON and left null when that string is
    // empty. While it is null, no old-style order can match and every tap on one shows the failure
    // tip.
    private var orderComboDetails: List<OrderComboDetail>? = null

    override fun getArgs(bundle: Bundle?) {
        bundle?.let {
            studentId = it.getLong("PARAMS_REAL_CHILD_INFO_ID", -1L)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, mRlheader)
        val tvTitle = findViewById<TextView>(R.id.tv_header_title)
        tvTitle.text = "我的订单"
        //获取配置的订单套餐信息
        val orderDetailJson = ResourceU.getOrderComboJson(this)
        if (StringU.isNotEmpty(orderDetailJson)) {
            orderComboDetails = GsonU.convert(orderDetailJson, object : TypeToken<List<OrderComboDetail>>() {}.type)
        }
        //RecyclerView配置
        adapter = OrderAllAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_orders.setEmptyView(R.layout.empty_unpay_order)
        // Registering this activity as the load-more listener makes reaching the footer call
        // onLoadMore.
        adapter!!.setMore(R.layout.view_more, this)
        adapter!!.setNoMore(R.layout.view_nomore)
        rv_orders.setAdapterWithProgress(adapter)
        rv_orders.setLayoutManager(linearLayoutManager)
        rv_orders.setRefreshListener(this)
        // The first request is new-order page 0. newOrderPage only becomes 1 once
        // loadOrdersSuccess runs, so a load-more before that asks for page 0 again.
        presenter.getPaidOrder(0, studentId)
    }

    override fun onRefresh() {
        // Clearing the items and resetting both counters and currentState makes a pull-to-refresh
        // restart exactly like initView: new orders, page 0.
        adapter!!.clear()
        newOrderPage = 0
        oldOrderPage = 0
        currentState = 0
        presenter.getPaidOrder(0, studentId)
    }

    override fun initListener() {
        super.initListener()
        ib_header_back.doOnClick {
            onBackPressed()
        }
        // Clicks are dispatched on the runtime type of the item. Anything that is neither
        // OrderListItem nor OrderData only shows the failure tip.
        adapter!!.setOnItemClickListener { position ->
            if (adapter?.getItem(position) is OrderListItem) {
                //新订单详情
                var order = adapter?.getItem(position) as OrderListItem

                // A non-workbook OrderListItem is handled as an old order. Its orderChannel is
                // matched against combo_code, and it opens OrderDetail2Activity with the flag
                // true, while the OrderData branch below passes false.
                if (!StringU.equals(order.orderVersion, "workbook")) {
                    //老订单详情
                    val detailStr = order.orderChannel
                    var detailItem: OrderComboDetail? = null
                    var isMatched = false
                    // No break: when several combos share a code, the last match wins. isMatched
                    // records whether any matched.
                    orderComboDetails?.forEach {
                        if (StringU.equals(it.combo_code, detailStr)) {
                            detailItem = it
                            isMatched = true
                        }
                    }
                    if (isMatched) {
                        // The !! holds because isMatched is only set in the same step that assigns
                        // detailItem.
                        OrderDetail2Activity.startAction(this, studentId, setOrderData(order), detailItem!!, true)
                    } else {
                        onTip(getString(R.string.get_order_data_failure))
                    }
                    return@setOnItemClickListener
                }
                // Workbook orders read the list that loadOrdersSuccess filled for their comboType:
                // listDataNew for SMALL_V1, listData otherwise. A null list, which is what a
                // failed parse leaves, shows the empty-detail tip.
                if (StringU.equals(order.comboType, "SMALL_V1")) {
                    var tempList = order.listDataNew
                    if (tempList.isNullOrEmpty()) {
                        onTip("订单详情为空请联系客服")
                    } else {
                        val data = setOrderData(order)
                        // Only the first combo entry is passed to the detail screen; later entries
                        // are ignored.
                        val comboData = tempList[0]
                        OrderDetail3Activity.startAction(this, studentId, data, comboData, "SMALL_V1")
                    }
                } else {
                    var tempList = order.listData
                    if (tempList.isNullOrEmpty()) {
                        onTip("订单详情为空请联系客服")
                    } else {
                        val data = setOrderData(order)
                        val comboData = tempList[0]
                        OrderDetail3Activity.startAction(this, studentId, data, comboData, "")
                    }
                }
            } else if (adapter?.getItem(position) is OrderData) {
                //老订单详情
                val orderData = adapter?.getItem(position) as OrderData

                var detailItem: OrderComboDetail? = null
                var isMatched = false
                orderComboDetails?.forEach {
                    if (StringU.equals(it.combo_code, orderData.productSnapshot.comboCode)) {
                        detailItem = it
                        isMatched = true
                    }
                }
                if (isMatched) {
                    OrderDetail2Activity.startAction(this, studentId, orderData, detailItem!!, false)
                } else {
                    onTip(getString(R.string.get_order_data_failure))
                }
            } else {
                onTip(getString(R.string.get_order_data_failure))
            }
        }
    }

    // Maps a new-style item onto the old OrderData shape so the old detail screens can show it.
    // orderNo becomes orderCode, orderAmount becomes payFee, and orderChannel becomes
    // productSnapshot.comboCode.
    private fun setOrderData(item: OrderListItem) : OrderData {
        var data = OrderData()
        data.isNeedAddress = item.isNeedAddress
        data.orderVersion = item.orderVersion
        data.productName = item.productName
        data.deliveryDesc = item.deliveryDesc
        data.orderAddressInfo = item.orderAddressInfo
        data.orderCode = item.orderNo
        data.payFee = item.orderAmount
        data.payAmount = item.payAmount
        data.createTime = item.createtime
        val productSnapshot = ProductSnapshot()
        productSnapshot.comboCode = item.orderChannel
        data.productSnapshot = productSnapshot

        // payCountdown is invalidTime minus the current time, in milliseconds, read in the
        // device's default time zone. For example, 10:00:00 against a current 09:58:00 on the same
        // day gives 120000, and an already passed time gives a negative value. On a
        // ParseException, payCountdown keeps OrderData's default.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            val d = simpleDateFormat.parse(item.invalidTime)
            data.payCountdown = d.time - System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        return data
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

    override fun loadOrdersSuccess(orderListItems: List<OrderListItem>) {
        //新接口数据解析
        for (item in orderListItems) {
            // Only workbook orders have their detail JSON parsed. On a JsonSyntaxException the
            // message is logged and the target list is set to null.
            if (item.orderVersion == "workbook") {
                if (item.comboType == "SMALL_V1") {
                    var tempList: List<OrderComboDetailNew>? = null
                    try {
                        tempList = GsonU.convert(item.detail, object : TypeToken<List<OrderComboDetailNew>>() {}.type)
                    } catch (e: JsonSyntaxException) {
                        EventLog.debugMessage("解析订单服务器资源detail字段失败" + e.message)
                    }
                    item.listDataNew = tempList
                } else {
                    var tempList: List<OrderComboDetail>? = null
                    try {
                        tempList = GsonU.convert(item.detail, object : TypeToken<List<OrderComboDetail>>() {}.type)
                    } catch (e: JsonSyntaxException) {
                        EventLog.debugMessage("解析订单服务器资源detail字段失败" + e.message)
                    }
                    item.listData = tempList
                }
            }
        }

        // The counter advances once per response, whatever the number of items. An empty new page
        // is still added and does not by itself stop loading.
        newOrderPage++ //分页加1
        adapter!!.addAll(orderListItems)
    }

    // Switches paging to the old source; from here every load-more asks for old orders starting at
    // oldOrderPage.
    override fun getOldOrderData() {
        //获取老版本订单
        currentState = 1
        presenter.getPaidOrderOld(oldOrderPage, studentId)
    }

    override fun loadOrdersSuccessOld(orderDatas: List<OrderData>) {
        if (adapter == null || rv_orders == null) {
            return
        }

        // This counter advances even for an empty page. stopMore then ends loading, so no further
        // old page is requested.
        oldOrderPage++ //分页加1

        if (!ListU.isEmpty(orderDatas)) {
            adapter!!.addAll(orderDatas)
        } else {
            adapter!!.stopMore()
        }
    }

    override fun noMore() {
        if (adapter == null || rv_orders == null) {
            return
        }

        //没有更多数据
        if (adapter!!.count == 0) {
            rv_orders.showEmpty()
        } else {
            adapter!!.stopMore()
        }
    }

    // Load-more uses whichever source is active: newOrderPage for new orders while currentState
    // is 0, oldOrderPage for old orders after getOldOrderData has set it to 1.
    override fun onLoadMore() {
        // Skips the request when the view has already been torn down, the same guard used in the
        // other callbacks.
        if (adapter == null || rv_orders == null) {
            return
        }

        if (currentState == 0) {
            presenter.getPaidOrder(newOrderPage, studentId)
        } else {
            presenter.getPaidOrderOld(oldOrderPage, studentId)
        }
    }
}
