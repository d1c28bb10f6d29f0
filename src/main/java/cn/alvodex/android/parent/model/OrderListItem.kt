package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * An order as clazz/orderList answers it. orderState 1 means paid; amounts are in cents; createtime
 * and invalidTime are "yyyy-MM-dd HH:mm:ss". detail is the combo detail list as JSON text, which
 * OrderActivity parses into listData (or listDataNew for comboType SMALL_V1); the server never sends
 * those two.
 */
data class OrderListItem(
        var orderNo: String = "",
        var orderChannel: String? = null,
        var orderVersion: String? = null,
        var comboType: String? = null,
        var detail: String = "",
        var orderState: Int = 0,
        var orderAmount: Double = 0.0,
        var payAmount: Double = 0.0,
        var createtime: String = "",
        var invalidTime: String? = null,
        var isNeedAddress: Boolean = false,
        var productName: String? = null,
        var deliveryDesc: String? = null,
        var orderAddressInfo: AddressInfo? = null,
        var listData: List<OrderComboDetail>? = null,
        var listDataNew: List<OrderComboDetailNew>? = null
) : Serializable
