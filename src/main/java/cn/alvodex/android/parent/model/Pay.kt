package cn.alvodex.android.parent.model

/**
 * Pay
 * 支付参数类
 */

data class Pay(var orderCode:String = "",
               var price:String = "",
               var source:String = "",
               var payChannel:String = "",
               var sign:String = "",
               var useBalance: String = "N"
)
