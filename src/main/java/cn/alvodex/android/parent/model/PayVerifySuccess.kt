package cn.alvodex.android.parent.model

/**
 * A member order whose payment the server has confirmed (member/paymentResult/{code}).
 */
data class PayVerifySuccess(
        var orderCode: String = "",
        var payStatus: String = ""
)
