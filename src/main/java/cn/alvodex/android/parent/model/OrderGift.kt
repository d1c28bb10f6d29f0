package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * The gift that comes with an order (orderGift of order/app/byCode), e.g. a headset.
 */
data class OrderGift(
        var giftCode: String? = null,
        var giftName: String? = null
) : Serializable
