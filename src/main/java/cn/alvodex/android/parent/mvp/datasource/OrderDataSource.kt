/*
 * Supplies the order-list screen with paged paid-order queries. Each query is passed straight to
 * PayService and returned as a raw String Flowable.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.PayService
import cn.alvodex.android.parent.mvp.contract.OrderContract

import io.reactivex.Flowable

import javax.inject.Inject

class OrderDataSource @Inject constructor(private val payService: PayService) : BaseModel(),
    OrderContract.Model {
    fun getPaidOrder(pageNum: Int, studentId: Long): Flowable<String> {
        return payService.getPaidOrder(pageNum, studentId)
    }

    /**
     * Takes the same arguments as getPaidOrder but goes to PayService.getPaidOrderOld instead.
     */
    fun getPaidOrderOld(pageNum: Int, studentId: Long): Flowable<String> {
        return payService.getPaidOrderOld(pageNum, studentId)
    }
}
