/*
 * Declares payment verification by memberOrderCode in two variants. The outcome reaches the View
 * as either a no-argument failure or a nullable OrderData.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import cn.alvodex.android.parent.model.OrderData

interface PayVerifyContract : ICommContract {

    interface Model : ICommContract.ICommM

    interface View : IBaseV {
        fun payVerifyFailure()
        /**
         * orderData is nullable even on success, so the View must handle null.
         */
        fun payOrderSuccess(orderData: OrderData?)
    }

    interface Presenter : ICommContract.ICommP<View> {
        fun paySuccessVerify(memberOrderCode: String)
        fun paySuccessVerify2(memberOrderCode: String)

    }
}
