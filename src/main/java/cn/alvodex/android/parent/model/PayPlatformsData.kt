package cn.alvodex.android.parent.model

/**
 * One payment channel of getPaymentConfig.do: payChannel 10 is Alipay, 20 WeChat, 30 UnionPay.
 * The app posts model.Pay to payRequestUrl to get the sign data for that channel's SDK.
 */
data class PayPlatformsData(
        var payChannel: Int,
        var payRequestUrl: String
)
