/*
 * Shows a web page in a WebView and lets the page's script start purchases and payments through a
 * bridge object registered as "android". initView reads the page type and URL from the extras
 * written by startAction, builds the final URL (adding account and child query parameters for
 * types 38 and 39), asks the presenter for payment platforms and loads the page. When the page
 * calls payOrder, the order is kept in shared fields and pay() sends a signed Pay request for the
 * Ali or Wechat channel, using the platforms stored by getPayPlatforms. Alipay results come back
 * from a worker thread to mHandler as a message; a success there, or the WeChat success event,
 * opens PayVerifyActivity.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.RelativeLayout

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.logger.L
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.Event.CloseHtmlActivityEvent
import cn.alvodex.android.parent.Event.VipMemberWeiChatSuccess
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.PayPlatform
import cn.alvodex.android.parent.model.PayPlatformsData
import cn.alvodex.android.parent.mvp.contract.HtmlContract
import cn.alvodex.android.parent.utils.BinaryUtils
import cn.alvodex.android.parent.utils.ChildInfoU
import cn.alvodex.android.parent.utils.StringU
import cn.alvodex.android.parent.utils.StudentIdentityOperateU
import cn.alvodex.android.parent.utils.pay.PayResult
import cn.alvodex.android.extensions.md5

import com.alipay.sdk.app.PayTask
import com.gyf.barlibrary.ImmersionBar

import kotlinx.android.synthetic.main.activity_html.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

@Suppress("DEPRECATION")
class HtmlActivity : UIActivity<HtmlContract.Presenter, HtmlContract.View>(), HtmlContract.View {


    /**
     * Set once the platform list arrives and never reset; payOrder uses it to choose between
     * paying now and requesting the platforms again. It stays true even if neither channel was in
     * the response.
     */
    private var isRequest: Boolean = false
    private var mAliPlatforms: PayPlatformsData? = null
    private var mWeichatPlatforms: PayPlatformsData? = null
    private var orderData: OrderData? = null
    private var payPlatform: String? = null
    /**
     * Channel code 10 fills mAliPlatforms and 20 fills mWeichatPlatforms, with a later entry of
     * the same code replacing an earlier one; other codes are ignored. Null data leaves both
     * fields unchanged but still sets isRequest.
     */
    override fun getPayPlatforms(payPlatforms: PayPlatform) {
        isRequest = true
        payPlatforms.data?.forEach {
            when (it.payChannel) {
                10 -> mAliPlatforms = it
                20 -> mWeichatPlatforms = it

            }
        }
    }

    private var htmlType: Int = 0
    /**
     * 1 for type 38, 2 for type 39, otherwise 0; it goes to PayOrderActivity and payOrderWeiChat,
     * and mHandler only opens verification when it is 1 or 2.
     */
    private var pay_channal: Int = 0
    private var htmlUrl: String? = null

    override var useEventBus: Boolean = true

    override var layoutId: Int = R.layout.activity_html


    /**
     * Keys match those written by startAction.
     */
    override fun getArgs(bundle: Bundle?) {
        super.getArgs(bundle)
        if (bundle != null) {
            htmlType = bundle.getInt("html_type")
            htmlUrl = bundle.getString("html_url")
        }
    }

    override fun initView() {
        super.initView()
        val mRlHeader = findViewById<RelativeLayout>(R.id.mRlheader)
        ImmersionBar.setTitleBar(this, mRlHeader)
        // The page calls into HtmlApp, so JavaScript must be on; DOM storage and script-opened
        // windows are enabled for the page as well.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.webChromeClient = WebClient()
        webView.webViewClient = ClassWebView()
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //注册 js 接口
        webView.addJavascriptInterface(HtmlApp(), "android")
        webView.requestFocus()

        // Requested before the page loads, so the platforms are usually stored by the time the
        // page calls payOrder.
        presenter.getPayPlatforms()
        when (htmlType) {
            38 -> {
                pay_channal = 1
                if (StringU.isEmpty(htmlUrl)) htmlUrl = "https://www.parent-app.example/inner_app/v12.4/payment/parent/test"
                htmlUrl += "/"
                htmlUrl = addUrlExtra(htmlUrl!!, "international")
            }

            39 -> {
                pay_channal = 2
                // Token and child id are sent Base64-encoded as t and s. The !! throws when no
                // access token is cached, and with no child the text "null" is encoded.
                val accessToken = BinaryUtils.toBase64String(BfCache.get("access_token")!!.toByteArray())
                val childId = ChildInfoU.getRealChildInfo()?.id.toString()
                val studentId = BinaryUtils.toBase64String(childId.toByteArray())
                if (StringU.isEmpty(htmlUrl)) htmlUrl = "https://www.parent-app.example/inner_app/v13.1/payment/parent/test"
                // The parameters start with "?", so a passed URL that already has a query ends up
                // with a second "?".
                htmlUrl = "$htmlUrl/?t=$accessToken&s=$studentId"
            }
            // Types 40 and 41 load the URL unchanged under a fixed title; any other type loads it
            // unchanged with the title left as it is.
            40 -> {
                EventLog.debugMessage("加载报告$htmlUrl")
                tv_header_title.text = "阶段性学习报告"
            }
            41 -> {
                EventLog.debugMessage("加载我的优惠$htmlUrl")
                tv_header_title.text = "优惠"
            }
        }
        Timber.d(htmlUrl)
        webView.loadUrl(htmlUrl)

    }

    /**
     * Adds version with "?" or "&" depending on whether the URL already has a query. Without a
     * current child only the access token is added; with one, avatar, stages, overseas flag,
     * remaining micro count and grade follow. type always comes last.
     */
    fun addUrlExtra(htmlUrl: String, type: String): String {
        val url = if (htmlUrl.contains("?")) {
            "$htmlUrl&version=2.0.0"
        } else {
            "$htmlUrl?version=2.0.0"
        }
        val extra: String
        val childU = ChildInfoU.getRealChildInfo()

        if (childU == null) {
            extra = "&accessToken=${BfCache.get("access_token")}"
        } else {
            val path = childU.figure_url
            val abroad = if (childU.studying_abroad) "YES" else "NO"
            var grade = childU.grade
            if (StringU.isNotEmpty(childU.term)) {
                // Grade "3" with term "FIRST" gives "3上"; any other non-empty term, such as
                // "SECOND", gives "3下".
                grade += if (childU.term == "FIRST") "上" else "下"
            }
            val left = StudentIdentityOperateU.studentIdentityHasMicroCount()

            extra = "&accessToken=${BfCache.get("access_token")}" +
                    "&avatar=$path" +
                    "&enable=${childU.national_stage}" +
                    "&overseas=$abroad" +
                    "&left=$left" +
                    "&grade=$grade" +
                    "&level=${childU.international_stage}"
        }
        return url + extra + "&type=$type"
    }


    override fun initListener() {
        super.initListener()
        findViewById<ImageButton>(R.id.ib_header_back).doOnClick {
            finish()
        }
    }

    /**
     * Forwards the order and balance from the presenter to PayOrderActivity together with
     * pay_channal.
     */
    override fun loadBalanceSuccess(orderData: OrderData, balance: Double) {
        PayOrderActivity.startAction(orderData, balance, pay_channal, this)
    }

    /**
     * WebView runs these methods off the main thread, so each one posts its work with
     * runOnUiThread before touching the presenter or views.
     */
    inner class HtmlApp {
        /**
         * js 点击购买，创建订单
         */
        @JavascriptInterface
        fun buyMenu(comboCode: String?, durationId: Int, microComboCode: String?) {

            Log.d("HtmlActivity", "$comboCode----------$durationId--------$microComboCode-------")
            runOnUiThread {
                // comboCode wins when both codes are present; when both are blank nothing is
                // created.
                when {
                    !comboCode.isNullOrBlank() -> presenter.createOrder(comboCode, durationId)
                    !microComboCode.isNullOrBlank() -> presenter.createOrder(microComboCode!!)
                }
            }

        }

        /**
         * js 点击电话
         */
        @JavascriptInterface
        fun callPhone(calledPhoneNum: String) {
            runOnUiThread {
            }
        }

        /**
         * js 设置标题
         */
        @JavascriptInterface
        fun setTitle(title: String) {
            runOnUiThread {
                L.d("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~$title")
                tv_header_title.text = title
            }
        }

        /**
         * Replaces orderData with a new object holding only code and fee, so its id keeps the
         * OrderData default. Without stored platforms it only requests them again and does not
         * call pay.
         */
        @JavascriptInterface
        fun payOrder(orderCode: String, payFee: Double, channel: String, isChecked: Boolean) {
            runOnUiThread {
                orderData = OrderData()
                orderData?.orderCode = orderCode
                orderData?.payFee = payFee
                isBalanceCheck = isChecked
                payPlatform = channel
                if (isRequest) {
                    pay(channel)
                } else {
                    presenter.getPayPlatforms()
                }

            }

        }
    }

    /**
     * Hides the bar at 100 and shows it again when a later load reports less.
     */
    inner class WebClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                progressBar.visibility = View.GONE//加载完网页进度条消失
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = newProgress//设置进度值
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    inner class ClassWebView : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Only the page's own site stays here, with the bridge; any other link opens outside
            if (Uri.parse(url).host == Uri.parse(htmlUrl).host) view.loadUrl(url)
            else runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            // Returning true in both branches means the WebView never follows a link by itself;
            // runCatching drops the error when no app can open an outside link.
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Only type 38 takes its title from the page; the other types keep the fixed title or one
         * set through setTitle.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (this@HtmlActivity == null || this@HtmlActivity.isFinishing) {
                return
            }
            if (htmlType == 38) {
                val title = if (webView == null) "" else webView.title
                tv_header_title.text = title
            }
            super.onPageFinished(view, url)
        }

        //加载https失败时，就会回调onReceivedSslError方法，按默认方式取消加载
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }
    }


    /**
     * The sign is the MD5 of orderCode, payFee, "AndroidFamily", the channel code and a fixed
     * suffix, upper-case for Ali and lower-case for Wechat. payFee is written as Kotlin prints a
     * Double, e.g. 10.0 gives "10.0". The codes "10" and "20" match the payChannel values in
     * getPayPlatforms. pay!! throws if orderData was never set; an unknown channel does nothing.
     */
    fun pay(channel: String) {
        when (channel) {
            "Ali" -> {
                if (mAliPlatforms != null) {
                    var pay: Pay? = null
                    orderData?.let {
                        pay = Pay(it.orderCode, "${it.payFee}", "AndroidFamily", "10", ("${it.orderCode}${it.payFee}" + "AndroidFamily" + "10" + "PAY_SECRET_PLACEHOLDER").md5().toUpperCase(), isSelectBalance())
                    }
                    presenter.getSign(signUrl = mAliPlatforms!!.payRequestUrl, pay = pay!!)
                } else {
                    onTip(getString(R.string.alipay_not_used))
                }
            }
            "Wechat" -> {
                if (mWeichatPlatforms != null) {
                    var pay: Pay? = null
                    orderData?.let {
                        pay = Pay(it.orderCode, "${it.payFee}", "AndroidFamily", "20", ("${it.orderCode}${it.payFee}" + "AndroidFamily" + "20" + "PAY_SECRET_PLACEHOLDER").md5().toLowerCase(), isSelectBalance())
                    }
                    presenter.payOrderWeiChat(weChatOrderUrl = mWeichatPlatforms!!.payRequestUrl, pay = pay!!, pay_channal = pay_channal)
                } else {
                    onTip(getString(R.string.wechat_not_used))
                }
            }
        }
    }

    /**
     * what value that marks the Alipay result message for mHandler.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * PayTask.pay blocks, so it runs on a new thread and hands its result string to mHandler for
     * the main thread.
     */
    override fun getAliPaySing(payInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@HtmlActivity)
            val result = alipay.pay(payInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()

    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {

                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as String)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onTip(R.string.pay_success)
                        if (pay_channal == 1 || pay_channal == 2)
                            jumpVerifyPayActivity()
                    } else {
                        // "8000" shows the pending-confirmation tip; every other status is
                        // reported as a failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            onTip("支付结果确认中")
                        } else {
                            onTip("支付失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the balance choice from payOrder into the "Y"/"N" flag carried by Pay.
     */
    private fun isSelectBalance(): String {
        return if (isBalanceCheck) "Y" else "N"
    }

    private var isBalanceCheck: Boolean = false


    @Subscribe
    fun closeHtmlActivity(event: CloseHtmlActivityEvent) {
        finish()
    }

    /**
     * Opens verification like an Alipay success, but without the pay_channal check.
     */
    @Subscribe
    fun verifyWXPayOtto(event: VipMemberWeiChatSuccess) {
        jumpVerifyPayActivity()
    }

    companion object {
        /**
         * buy becomes html_url; an empty value makes types 38 and 39 use their default URLs.
         */
        fun startAction(htmlType: Int, buy: String, activity: BaseActivity<*, *>) {
            val bundle = Bundle()
            bundle.putInt("html_type", htmlType)
            bundle.putString("html_url", buy)
            activity.startActivity(HtmlActivity::class.java, bundle)
        }
    }


    // 网页下的订单（payOrder）只有订单号，没有 id：按订单号验证（PayVerifyActivity 对渠道 1 按 id 验证）
    private fun jumpVerifyPayActivity() {
        // Needs an order stored by payOrder; the !! throws otherwise.
        PayVerifyActivity.startAction(orderData?.orderCode!!, orderData?.id.toString(), 2, false, this)
    }


    /**
     * Total-balance results are ignored on this screen.
     */
    override fun loadTotalBalanceSuccess(orderData: OrderData, balance: Double) {
    }
}
