/*
 * Loads a student's paid orders for a page and hands them to OrderContract.View. getPaidOrder
 * reads the current order list. Whenever it gets no usable orders, it asks the view to call
 * getOldOrderData, which reads the older order format through getPaidOrderOld. Both methods parse
 * the "data" field with Gson and filter it before calling the view.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.OrderListItem
import cn.alvodex.android.parent.mvp.contract.OrderContract
import cn.alvodex.android.parent.mvp.datasource.OrderDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU

import com.google.gson.reflect.TypeToken

import io.reactivex.functions.Consumer

import javax.inject.Inject

class OrderPresenter @Inject
constructor(private val dataSource: OrderDataSource) : BasePresenter<OrderContract.View>(), OrderContract.Presenter {

    override fun getPaidOrder(pageNum: Int, studentId: Long) {
        dataSource.getPaidOrder(pageNum, studentId)
                .autoDisposable(show = true)
                .subscribe(Consumer { response ->
                    if (JsonU.getInt(response, "returnCode") == 200) {
                        // Only items whose orderState is 1 are kept; for example, items with
                        // states 1, 0, 1 leave two.
                        val data = GsonU.convert<List<OrderListItem>>(JsonU.getString(response, "data"), object : TypeToken<List<OrderListItem>>() {}.type)?.filter { it.orderState == 1}
                        // A null parse or an empty result after filtering sends the view to the
                        // old-format list. A non-200 returnCode does nothing at all.
                        if (data == null || data.isEmpty()) {
                            viewInterface?.getOldOrderData()
                        } else {
                            viewInterface?.loadOrdersSuccess(data)
                        }
                    }
                }, Consumer { error ->
                    viewInterface?.getOldOrderData()
                    // On error the view falls back to old orders and also gets the error mapped by
                    // ExceptionEngine.
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(error))
                })
    }

    override fun getPaidOrderOld(pageNum: Int, studentId: Long) {
        dataSource.getPaidOrderOld(pageNum, studentId)
                .autoDisposable(show = false)
                .subscribe(Consumer { response ->
                    if (JsonU.getInt(response, "returnCode") == 200) {
                        val list = GsonU.convert<List<OrderData>>(JsonU.getString(response, "data"), object : TypeToken<List<OrderData>>() {}.type)
                        val data = mutableListOf<OrderData>()
                        // Keeps PAID, CHOSE or FINISHED orders whose payChannel differs from the
                        // one fixed channel string.
                        list?.filter { (it.orderStatus == "PAID" || it.orderStatus == "CHOSE"||it.orderStatus == "FINISHED") && it.payChannel != "免费体验" }?.let {
                            // An order with no productSnapshot is kept. One with a snapshot is
                            // kept only when isExperience is false.
                            it.filterTo(data){
                                (it.productSnapshot == null || it.productSnapshot?.isExperience == false)
                            }
                        }

                        if (data.isEmpty()) {
                            viewInterface?.noMore()
                        } else {
                            viewInterface?.loadOrdersSuccessOld(data)
                        }
                    } else {
                        // Non-200 codes, empty results and errors all end in noMore, so paging
                        // stops.
                        viewInterface?.noMore()
                    }
                }, Consumer { error ->
                    viewInterface?.noMore()
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(error))

                })
    }

}
