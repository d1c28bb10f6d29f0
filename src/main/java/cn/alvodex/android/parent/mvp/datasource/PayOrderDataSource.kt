/*
 * Gives the pay-order screen one call, which fetches the available pay platforms from PayService;
 * HtmlDataSource.getPayPlatforms makes the same request.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.model.PayPlatform
import cn.alvodex.android.parent.mvp.contract.PayOrderContract

import io.reactivex.Flowable

import javax.inject.Inject

class PayOrderDataSource @Inject constructor(
    private val payService: PayService
) : BaseModel(), PayOrderContract.Model {
    fun getPayPlatforms(): Flowable<PayPlatform> {
        return payService.getPayPlatforms()
    }
}
