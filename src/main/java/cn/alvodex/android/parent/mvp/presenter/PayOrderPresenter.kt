/*
 * Runs the payment steps of an order screen: it loads the payment platforms through the data
 * source and submits a Pay for Alipay or WeChat signing by posting it as JSON to a URL the caller
 * supplies, along with the cached access token. Server replies arrive in OkHttp callbacks on a
 * background thread, so view tips are posted to the main thread with AndroidSchedulers. An Alipay
 * reply with returnCode 200 hands its signing data to the view. A WeChat reply with returnCode 200
 * becomes a PayReq that is sent to the WeChat app, and the pay channel is then stored in BfCache.
 * Any other reply shows the your_order_submited tip. WeChat requests are only made after
 * confirming that the WeChat app is installed.
 */
package cn.alvodex.android.parent.mvp.presenter

import android.content.Context

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.http.OKHttpClientFactory
import cn.alvodex.android.parent.model.AliSign
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.PayPlatform
import cn.alvodex.android.parent.model.WeChat
import cn.alvodex.android.parent.model.WeChatSign
import cn.alvodex.android.parent.mvp.contract.PayOrderContract
import cn.alvodex.android.parent.mvp.datasource.PayOrderDataSource
import cn.alvodex.android.parent.utils.GsonU

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.IOException

import javax.inject.Inject

import okhttp3.Call
import okhttp3.Headers
import okhttp3.Response

class PayOrderPresenter @Inject
constructor(private val dataSource: PayOrderDataSource) : BasePresenter<PayOrderContract.View>(), PayOrderContract.Presenter {

    // Application object from App, used as the Context for every WXAPIFactory call in this class.
    private var context: Context = App.getInstance() as Context;

    public override fun getPayPlatforms() {
        // Each PayPlatform the data source emits is passed to the view; errors are only printed.
        autoDisposable(dataSource.getPayPlatforms())
                .subscribe(Consumer<PayPlatform> { payPlatform -> viewInterface?.getPayPlatforms(payPlatform) }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * 获取支付宝Sign
     * */
    override fun getSign(url: String, pay: Pay) {
        val headers = Headers.Builder()
                .add("x-be-product", "") // 当前app的product
                .build()
        val httpClient = OKHttpClientFactory()
        try {
            // postJson is asynchronous, so getSign returns before any reply, and the loading
            // dialog is closed only inside the callback.
            httpClient.postJson(url, headers, GsonU.string(pay), BfCache.get("access_token"), object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures such as a timeout end here: a server_error tip plus closing
                    // the dialog.
                    AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.server_error) }
                    viewInterface?.hideLoadingDialog()
                }

                @Throws(Exception::class)
                override fun onResponse(call: Call, response: Response) {
                    var aliResult: AliSign? = null
                    // The body can be read only once; if it is missing, aliResult stays null and
                    // the tip branch runs.
                    if (response.body() != null) {
                        aliResult = GsonU.convert(response.body()!!.string(), AliSign::class.java)
                    }

                    viewInterface?.hideLoadingDialog()
                    // Only returnCode 200 counts as success; a reply with 500, or one that does
                    // not parse, shows your_order_submited instead.
                    if (aliResult != null && aliResult.returnCode == 200) {
                        viewInterface?.getAliPaySing(aliResult.data)
                    } else if (viewInterface != null) {

                        // The tip is only scheduled while a view is still attached.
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
     * 提交微信支付订单
     * */
    override fun payOrderWeiChat(url: String, pay: Pay, payChannal: Int) {
        val headers = Headers.Builder()
                .add("x-be-product", "") // 当前app的product
                .build()
        val httpClient = OKHttpClientFactory()
        // The WeChat check comes before any network call, so a phone without WeChat never creates
        // an order request and gets the tip at the end instead.
        if (isWXAppInstalledAndSupported) {
            try {
                httpClient.postJson(url, headers, GsonU.string(pay), BfCache.get("access_token"), object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.server_error) }
                        viewInterface?.hideLoadingDialog()
                    }

                    @Throws(Exception::class)
                    override fun onResponse(call: Call, response: Response) {
                        var weChat: WeChat? = null
                        if (response.body() != null) {
                            weChat = GsonU.convert(response.body()!!.string(), WeChat::class.java)
                        }
                        viewInterface?.hideLoadingDialog()
                        if (weChat != null && weChat.returnCode == 200) {
                            // A 200 reply is expected to carry sign data; the fields below are
                            // copied one to one into the PayReq.
                            val sign: WeChatSign = weChat.data!!
                            val api = WXAPIFactory.createWXAPI(context, "WECHAT_PAY_APP_ID")
                            val request = PayReq()
                            request.appId = sign.appId
                            request.partnerId = sign.partnerId
                            request.prepayId = sign.prepayId
                            request.nonceStr = sign.nonceStr
                            request.timeStamp = sign.timestamp
                            request.packageValue = sign.packageValue
                            request.sign = sign.sign
                            // sendReq hands the request to the WeChat app; the payment outcome is
                            // not delivered to this callback.
                            api.sendReq(request)
                            // Saved after sending so later code can tell which channel the pending
                            // payment used.
                            BfCache.set("pay_channal", payChannal)
                        } else {
                            AndroidSchedulers.mainThread().scheduleDirect { viewInterface?.onTip(R.string.your_order_submited) }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            viewInterface?.onTip(R.string.your_phone_no_wechat)
        }
    }

    /**
     * 判断是否有微信
     * */
    private val isWXAppInstalledAndSupported: Boolean
        get() {
            // A custom getter with no backing field, so each read creates a new API object,
            // registers the app id and queries isWXAppInstalled again.
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            msgApi.registerApp("WECHAT_APP_ID")
            val sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled
            return sIsWXAppInstalledAndSupported
        }
}
