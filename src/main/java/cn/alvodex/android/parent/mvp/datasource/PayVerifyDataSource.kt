/*
 * Supplies payment confirmation and verification through PayService and returns raw String
 * Flowables for the caller to parse.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.mvp.contract.PayVerifyContract

import io.reactivex.Flowable

import javax.inject.Inject

class PayVerifyDataSource @Inject constructor(
    private val payService: PayService
) : BaseModel(), PayVerifyContract.Model {
    /**
     * Calls getOrderDetailConfirm, the same request that HtmlDataSource.confirmPay makes.
     */
    fun confirmPay(orderId: String): Flowable<String> {
        return payService.getOrderDetailConfirm(orderId)
    }

    fun verifyPay(orderCode: String): Flowable<String> {
        return payService.verifyPay(orderCode)
    }
}
