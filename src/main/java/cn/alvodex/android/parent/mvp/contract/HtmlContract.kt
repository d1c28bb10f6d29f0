/*
 * Declares a Presenter that creates orders, lists pay platforms and requests sign or charge data
 * with a Pay object. The View gets a sign string, the platform list, or an OrderData together with
 * a Double balance.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.PayPlatform

interface HtmlContract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        fun getAliPaySing(orderString: String)
        /**
         * Both balance callbacks take the same pair, an OrderData and a Double total.
         */
        fun loadBalanceSuccess(orderData: OrderData, totalBalance: Double)
        fun loadTotalBalanceSuccess(orderData: OrderData, totalBalance: Double)
        fun getPayPlatforms(payPlatforms: PayPlatform)
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun createOrder(productCode: String)
        /**
         * This overload of createOrder takes a comboCode and an Int durationId, while the other
         * one takes a single productCode; callers pick the overload by its argument types.
         */
        fun createOrder(comboCode: String, durationId: Int)
        fun getPayPlatforms()
        fun getSign(signUrl: String, pay: Pay)
        /**
         * pay_channal is a plain Int, so the interface does not limit which values are accepted.
         */
        fun payOrderWeiChat(weChatOrderUrl: String, pay: Pay, pay_channal: Int)
    }
}
