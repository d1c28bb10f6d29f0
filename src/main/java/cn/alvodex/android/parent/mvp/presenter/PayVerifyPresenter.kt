/*
 * Confirms with the server that a payment went through, using one of two data-source calls, and
 * shows a loading dialog while waiting. paySuccessVerify reads a JSON reply whose data field holds
 * an order and reports success only for orderStatus "PAID". paySuccessVerify2 reads a boolean data
 * field and reports success without order details. A failed stream reports payVerifyFailure in
 * both methods.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.mvp.contract.PayVerifyContract
import cn.alvodex.android.parent.mvp.datasource.PayVerifyDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU

import io.reactivex.functions.Consumer

import javax.inject.Inject

class PayVerifyPresenter @Inject constructor(private val dataSource: PayVerifyDataSource) : BasePresenter<PayVerifyContract.View>(), PayVerifyContract.Presenter {

    override fun paySuccessVerify(orderId: String) {
        viewInterface?.showLoadingDialog(R.string.confirm_information)
        autoDisposable(dataSource.confirmPay(orderId)).subscribe(Consumer<String> {
            viewInterface?.hideLoadingDialog()
            // A null result or an order not yet paid reports failure; other replies only close
            // the dialog.
            if (it == null) {
                viewInterface?.payVerifyFailure()
            } else if (JsonU.getInt(it, "returnCode") == 200) {
                // The data field is taken out as a JSON string and converted by Gson into
                // OrderData.
                val jsonOrderData = JsonU.getString(it, "data")
                val orderData = GsonU.convert(jsonOrderData, OrderData::class.java)
                // A status other than "PAID", for example "UNPAID", counts as a failed
                // verification.
                if (orderData.orderStatus == "PAID") {
                    viewInterface?.payOrderSuccess(orderData)
                } else viewInterface?.payVerifyFailure()
            }
        }, Consumer { t ->
            t.printStackTrace()
            // RxJava routes exceptions thrown in the success consumer here too, so a Gson
            // conversion failure at the line above also ends in payVerifyFailure.
            viewInterface?.payVerifyFailure()
        })
    }

    override fun paySuccessVerify2(orderCode: String) {
        viewInterface?.showLoadingDialog(R.string.confirm_information)
        autoDisposable(dataSource.verifyPay(orderCode)).subscribe(Consumer<String> { it ->
            viewInterface?.hideLoadingDialog()
            // A true value in data means the order is paid; payOrderSuccess gets null because this
            // reply carries no order.
            if (JsonU.getBoolean(it, "data")) {
                viewInterface?.payOrderSuccess(null)
            } else {
                viewInterface?.payVerifyFailure()
            }
        }, Consumer { t ->
            t.printStackTrace()
            viewInterface?.payVerifyFailure()
        })
    }


}
