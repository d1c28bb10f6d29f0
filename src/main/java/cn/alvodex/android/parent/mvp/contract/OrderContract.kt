package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.OrderListItem

interface OrderContract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        fun loadOrdersSuccess(orderListItems: List<OrderListItem>)
        /**
         * The Old path delivers OrderData instead of OrderListItem, so the view needs a separate
         * rendering path for it.
         */
        fun loadOrdersSuccessOld(orderData: List<OrderData>)
        fun noMore()
        fun getOldOrderData()
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun getPaidOrder(pageNum: Int, studentId: Long)
        /**
         * Same arguments as getPaidOrder.
         */
        fun getPaidOrderOld(pageNum: Int, studentId: Long)
    }
}
