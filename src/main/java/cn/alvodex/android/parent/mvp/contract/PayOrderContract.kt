/*
 * Declares the payment step alone: list pay platforms, get an Alipay-style sign string, or request
 * WeChat order data with a Pay object. It has the same method shapes as the payment part of
 * HtmlContract.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.PayPlatform

interface PayOrderContract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        fun getAliPaySing(orderString: String)
        fun getPayPlatforms(payPlatforms: PayPlatform)
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun getSign(signUrl: String, pay: Pay)
        fun getPayPlatforms()
        /**
         * pay_channal is an unconstrained Int, passed along with the order url and Pay.
         */
        fun payOrderWeiChat(weChatOrderUrl: String, pay: Pay, pay_channal: Int)
    }
}
