/*
 * Provides order-detail calls through PayService and returns raw String Flowables. Both order-list
 * methods here match those in OrderDataSource exactly.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.mvp.contract.OrderDetail2Contract

import io.reactivex.Flowable

import javax.inject.Inject

class OrderDetail2DataSource @Inject constructor(
    private val payService: PayService
) : BaseModel(), OrderDetail2Contract.Model {
    /**
     * orderCode and studentId are forwarded in that order, and no checks are made on either value
     * here.
     */
    fun getPaymentWay(orderCode: String,studentId: Long): Flowable<String> {
        return payService.getPaymentWay(orderCode,studentId)
    }

    fun getPaidOrder(pageNum: Int, studentId: Long): Flowable<String> {
        return payService.getPaidOrder(pageNum, studentId)
    }

    fun getPaidOrderOld(pageNum: Int, studentId: Long): Flowable<String> {
        return payService.getPaidOrderOld(pageNum, studentId)
    }

}
