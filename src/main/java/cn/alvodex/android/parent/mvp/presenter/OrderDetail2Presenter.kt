/*
 * Fetches the payment method for an order and passes it to OrderDetail2Contract.View. Nothing
 * reaches the view unless the response's returnCode is 200.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.mvp.contract.OrderDetail2Contract
import cn.alvodex.android.parent.mvp.datasource.OrderDetail2DataSource
import cn.alvodex.android.parent.utils.JsonU

import io.reactivex.functions.Consumer

import javax.inject.Inject

class OrderDetail2Presenter @Inject
constructor(private val dataSource: OrderDetail2DataSource) : BasePresenter<OrderDetail2Contract.View>(), OrderDetail2Contract.Presenter {

    // The "data" field is handed to the view as a raw string. Other return codes and stream errors
    // end silently, and the subscription is not kept in this class.
    override fun getPaymentWay(orderCode: String, studentId: Long) {
        dataSource.getPaymentWay(orderCode, studentId)
                .autoDisposable(show = false)
                .subscribe(Consumer {
                    if (JsonU.getInt(it, "returnCode") == 200) {
                        val payment = JsonU.getString(it, "data")
                        viewInterface?.getPaymentWaySuccess(payment)
                    }
                }, Consumer {
                    // errors are ignored
                })
    }
}
