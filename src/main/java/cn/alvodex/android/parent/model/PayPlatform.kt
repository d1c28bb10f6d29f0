package cn.alvodex.android.parent.model

/**
 * 支付平台
 */
data class PayPlatform(var returnCode:Int,
                       var returnMsg:String,
                       var data: List<PayPlatformsData>
)
