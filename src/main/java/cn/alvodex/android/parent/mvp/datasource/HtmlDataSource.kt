/*
 * Supplies payment calls for the web-page screen by passing each request straight to PayService.
 * Results come back as that service's Flowable, mostly raw Strings that the caller must parse.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.model.PayPlatform
import cn.alvodex.android.parent.mvp.contract.HtmlContract

import io.reactivex.Flowable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class HtmlDataSource @Inject constructor(
    private val payService: PayService
) : BaseModel(), HtmlContract.Model {

    fun getPayPlatforms(): Flowable<PayPlatform> {
        return payService.getPayPlatforms()
    }

    /**
     * Routes to getOrderDetailConfirm; PayVerifyDataSource.confirmPay makes the same call.
     */
    fun confirmPay(orderId: String): Flowable<String> {
        return payService.getOrderDetailConfirm(orderId)
    }

    /**
     * datas goes out unchanged as the JSON body, so it must already be serialized JSON.
     */
    fun createNewMemberOrder(datas: String): Flowable<String> {
        val body = RequestBody.create(
            MediaType.parse("application/json"), datas
        )
        return payService.createOrder(body)
    }

    fun getBalance(orderCode: String): Flowable<String> {
        return payService.getBalance(orderCode)
    }
}
