package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * Delivery address of an order; the three levels are province, city and district.
 */
data class AddressInfo(
        var userName: String? = null,
        var phone: String? = null,
        var level1Name: String? = null,
        var level2Name: String? = null,
        var level3Name: String? = null,
        var detail: String? = null
) : Serializable
