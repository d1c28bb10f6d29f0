/*
 * Runs the payment screen's order flow: it lists the pay platforms, creates a member order, loads
 * that order's balance, and fetches signed payment data from a server for Alipay or WeChat. The
 * order path runs from createOrder into getBalance, which receives the parsed OrderData, and ends
 * in the view's loadBalanceSuccess. The two payment calls skip the data source. They post JSON
 * through an OKHttpClientFactory with the cached access token and handle the reply in OkHttp
 * callbacks. Every result reaches the UI through the nullable viewInterface inherited from
 * BasePresenter.
 */
package cn.alvodex.android.parent.mvp.presenter

import android.content.Context

import cn.alvodex.android.commons.http.ApiException
import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.logger.L
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.http.OKHttpClientFactory
import cn.alvodex.android.parent.model.AliSign
import cn.alvodex.android.parent.model.OrderCreate
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.WeChat
import cn.alvodex.android.parent.mvp.contract.HtmlContract
import cn.alvodex.android.parent.mvp.datasource.HtmlDataSource
import cn.alvodex.android.parent.utils.GsonU
import cn.alvodex.android.parent.utils.JsonU

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response

import java.io.IOException

import javax.inject.Inject

class HtmlPresenter @Inject constructor(private val dataSource: HtmlDataSource) : BasePresenter<HtmlContract.View>(), HtmlContract.Presenter {

    /**
     * The application context, not a screen's context, is used each time a WeChat API object is
     * created.
     */
    private val context: Context = App.instance as Context

    override fun getPayPlatforms() {
        // Errors are only printed, so the view gets no tip, and a null result is skipped without
        // notice.
        autoDisposable(dataSource.getPayPlatforms())
                .subscribe({
                    it?.let { data ->
                        viewInterface?.getPayPlatforms(data)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    override fun createOrder(productCode: String) {
        // 微课套餐只有编码，没有时长可选
        createOrder(productCode, 0)
    }

    /**
     * The request body is built from fixed fields plus the arguments. On success, the response's
     * "data" field is parsed into OrderData and passed to getBalance, so a balance lookup always
     * follows a created order.
     */
    override fun createOrder(comboCode: String, durationId: Int) {
        val create = OrderCreate()
        create.orderSource = "ANDROID"
        create.comboCode = comboCode
        create.durationId = durationId
        autoDisposable(dataSource.createNewMemberOrder(GsonU.string(create)), true)
                .subscribe({
                    val data = GsonU.convert(JsonU.getString(it, "data"), OrderData::class.java)
                    getBalance(data)
                }, {
                    // An ApiException logs its msg at error level, and any other throwable logs at
                    // debug level with its stack trace. Both then go through ExceptionEngine
                    // twice, once for the tip text and once for handleHttpError.
                    if (it is ApiException) {
                        L.e(it.msg)
                    } else {
                        L.d(it.message)
                        it.printStackTrace()
                    }
                    viewInterface?.onTip(ExceptionEngine.handleException(it).msg)
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

    /**
     * Every outcome ends in loadBalanceSuccess with the same orderData. For example, returnCode
     * 200 with data 12.5 passes 12.5, while any other code or a request error passes 0.0.
     */
    private fun getBalance(orderData: OrderData) {
        viewInterface?.showLoadingDialog("")
        val orderCode = orderData.orderCode
        autoDisposable(dataSource.getBalance(orderCode), true)
                .subscribe({
                    // The double is read before the code check but is used only when returnCode is
                    // 200.
                    val d = JsonU.getDouble(it, "data")
                    if (JsonU.getInt(it, "returnCode") == 200) { viewInterface?.loadBalanceSuccess(orderData, d) } else { viewInterface?.loadBalanceSuccess(orderData, 0.0) }
                }
                ) {
                    viewInterface?.loadBalanceSuccess(orderData, 0.0)
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                }
    }


    /**
     * Posts the Pay object as JSON to url with an x-be-product header whose value is empty and the
     * cached "access_token". Tips are scheduled onto the main thread through AndroidSchedulers.
     */
    override fun getSign(url: String, pay: Pay) {
        val headers = Headers.Builder().add("x-be-product", "").build()
        val factory = OKHttpClientFactory()
        try {
            factory.postJson(url, headers, GsonU.string(pay), BfCache.get("access_token"), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.server_error) }
                    viewInterface?.hideLoadingDialog()
                }

                override fun onResponse(call: Call, response: Response) {
                    var sign: AliSign? = null
                    // A missing body leaves sign null, and the reply then falls through to the
                    // order-submitted tip rather than the server-error tip.
                    if (response.body() != null) {
                        val body = response.body()!!.string()
                        sign = GsonU.convert(body, AliSign::class.java)
                    }
                    viewInterface?.hideLoadingDialog()
                    // Only returnCode 200 hands sign.data to the view.
                    if (sign != null && sign.returnCode == 200) {
                        viewInterface?.getAliPaySing(sign.data)
                    } else {
                        AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.your_order_submited) }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            viewInterface!!.onTip("请求支付宝信息异常")
        }
    }

    /**
     * If WeChat is not installed, the view only gets a tip and no payment request is sent.
     */
    override fun payOrderWeiChat(url: String, pay: Pay, payChannel: Int) {
        val headers = Headers.Builder().add("x-be-product", "").build()
        val factory = OKHttpClientFactory()
        if (isWXAppInstalledAndSupported()) {
            try {
                factory.postJson(url, headers, GsonU.string(pay), BfCache.get("access_token"), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.server_error) }
                        viewInterface?.hideLoadingDialog()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        var chat: WeChat? = null
                        if (response.body() != null) {
                            val body = response.body()!!.string()
                            chat = GsonU.convert<WeChat>(body, WeChat::class.java)
                        }
                        viewInterface?.hideLoadingDialog()
                        if (chat != null && chat.returnCode == 200) {
                            val data = chat.data
                            // Each field of the server's prepay data is copied one to one into the
                            // PayReq for the WeChat SDK.
                            val iwxapi = WXAPIFactory.createWXAPI(context, "WECHAT_PAY_APP_ID")
                            val req = PayReq()
                            req.appId = data!!.appId
                            req.partnerId = data.partnerId
                            req.prepayId = data.prepayId
                            req.nonceStr = data.nonceStr
                            req.timeStamp = data.timestamp
                            req.packageValue = data.packageValue
                            req.sign = data.sign
                            // Hand the signed payment request over to the WeChat app
                            iwxapi.sendReq(req)
                            // payChannel is cached under "pay_channal" only after the request is
                            // handed to WeChat, so later code reading that key sees the channel
                            // used.
                            BfCache.set("pay_channal", payChannel)
                        } else {
                            AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.your_order_submited) }
                        }
                    }
                })
            } catch (e: Exception) {
                // Unlike getSign, this catch only prints the exception and gives the view no tip.
                e.printStackTrace()
            }
        } else {
            viewInterface?.onTip(R.string.your_phone_no_wechat)
        }
    }

    /**
     * Registers the app id string on a fresh API instance, then returns only whether WeChat is
     * installed.
     */
    private fun isWXAppInstalledAndSupported(): Boolean {
        val iwxapi = WXAPIFactory.createWXAPI(context, null)
        iwxapi.registerApp("WECHAT_APP_ID")
        return iwxapi.isWXAppInstalled
    }



}
