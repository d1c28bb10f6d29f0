package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * An order as order/app/create, order/app/detail and order/app/list answer it. Amounts are in
 * cents; payCountdown is the milliseconds left to pay; totalAmount is the lessons of a course package
 * (order/app/byCode). Every property has a default, so OrderData()
 * can be built and filled by hand (OrderActivity, HtmlActivity).
 */
data class OrderData(
        var id: Long = 0,
        var orderCode: String = "",
        var orderStatus: String? = null,
        var payChannel: String? = null,
        var payFee: Double = 0.0,
        var payAmount: Double = 0.0,
        var maxUsableBalance: Double = 0.0,
        var createTime: String = "",
        var productName: String? = null,
        var orderVersion: String? = null,
        var isNeedAddress: Boolean = false,
        var deliveryDesc: String? = null,
        var orderAddressInfo: AddressInfo? = null,
        var productSnapshot: ProductSnapshot = ProductSnapshot(),
        var payCountdown: Long = 0,
        var totalAmount: Int = 0,
        var orderGift: OrderGift? = null
) : Serializable
