/*
 * Lets the user pay an order through Alipay or WeChat and then opens a verification screen.
 * Arguments arrive in a Bundle through startAction and getArgs. initView decides whether to show
 * the balance option and asks the presenter for payment platforms, and getPayPlatforms stores the
 * Alipay and WeChat entries that the click handlers need. An Alipay click asks the presenter for a
 * signed order string, which comes back in getAliPaySing, runs PayTask on a worker thread and
 * posts the result to mHandler on the main thread. A WeChat click goes through the presenter, its
 * success arrives as a VipMemberWeiChatSuccess event, and both paths end in jumpVerifyPayActivity.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.VipMemberWeiChatSuccess
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.model.Pay
import cn.alvodex.android.parent.model.PayPlatform
import cn.alvodex.android.parent.model.PayPlatformsData
import cn.alvodex.android.parent.mvp.contract.PayOrderContract
import cn.alvodex.android.parent.utils.isDoubleNumYuan
import cn.alvodex.android.parent.utils.pay.PayResult
import cn.alvodex.android.extensions.md5

import com.alipay.sdk.app.PayTask
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe

class PayOrderActivity : UIActivity<PayOrderContract.Presenter, PayOrderContract.View>(), PayOrderContract.View {
    private var orderData: OrderData? = null
    /**
     * setBalance compares this value directly against payFee and divides it by 100 only when
     * formatting it for display.
     */
    private var balance = 0.00                 //用户可以用的余额-分

    private var mAliPlatforms: PayPlatformsData? = null
    private var mWeichatPlatforms: PayPlatformsData? = null    //支付渠道
    /**
     * Also passed to the WeChat request and to PayVerifyActivity; it stays 0 when the Bundle lacks
     * the key, and the Alipay success path opens verification only for 1 or 2.
     */
    private var pay_channal = 0 //1:vip正常   2:差额
    //ali pay handler
    private val SDK_PAY_FLAG = 0x0001
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // obj is the raw string that getAliPaySing got from PayTask.pay; PayResult
                    // splits it into resultStatus and result.
                    val payResult = PayResult(msg.obj as String)
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onTip(R.string.pay_success)
                        if (pay_channal == 1 || pay_channal == 2) {
                            // With any other pay_channal value only the success tip is shown.
                            jumpVerifyPayActivity()
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        onTip("支付结果确认中")
                    } else {
                        onTip("支付失败")
                    }
                }
                else -> {
                }
            }
        }
    }

    override var useEventBus = true

    companion object {
        //pay_channal:  1:vip正常   2:差额
        fun startAction(orderData: OrderData, balance: Double, payChannal: Int, activity: BaseActivity<*, *>) {
            val bundle = Bundle()
            bundle.putSerializable("orderdata", orderData)
            bundle.putDouble("balance", balance)
            bundle.putInt("pay_channal", payChannal)
            activity.startActivity(PayOrderActivity::class.java,
                    bundle = bundle)
        }
    }

    override fun getArgs(bundle: Bundle?) {
        bundle?.let {
            orderData = it.getSerializable("orderdata") as OrderData
            balance = it.getDouble("balance")
            // getInt returns 0 when the key is missing, which matches neither channel.
            pay_channal = it.getInt("pay_channal")
        }
    }

    override var layoutId = R.layout.aty_pay_platfrom
    override fun initView() {
        super.initView()
        // Channel 2 caps the usable balance at the order's maxUsableBalance, e.g. balance 5000
        // with cap 3000 is shown as 3000.
        if (pay_channal == 2) {
            orderData?.let {
                setBalance(it.payFee, balance, it.maxUsableBalance)
            }
        } else {
            orderData?.let {
                setBalance(it.payFee, balance)
            }
        }

        // finish() does not stop this method, so the platform request below is still made.
        if (orderData == null) {
            finish()
        }
        // The reply arrives in getPayPlatforms; until then both platform fields are null and a
        // click only shows a tip.
        presenter.getPayPlatforms()
    }


    @SuppressLint("CheckResult")
    override fun initListener() {
        super.initListener()

        // throttleFirst drops further clicks within one second of the first, so a double tap sends
        // one sign request.
        RxView.clicks(findViewById<LinearLayout>(R.id.ll_ali_pay))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({

                    if (mAliPlatforms != null) {
                        var pay: Pay? = null
                        orderData?.let {
                            //对前面的参数进行md5运算 生成sign
                            var signString = it.orderCode + it.payFee.toString() + "AndroidFamily10" + "PAY_SECRET_PLACEHOLDER"
                            val sign = signString.md5().toUpperCase()
                            //是否使用余额支付  Y/N
                            val useAmount = isSelectBalance()
                            pay = Pay(it.orderCode, it.payFee.toString(), "AndroidFamily", "10", sign, useAmount)
                        }
                        if (mAliPlatforms!!.payRequestUrl != null) {
                            // The signed order string comes back through getAliPaySing.
                            presenter.getSign(mAliPlatforms!!.payRequestUrl, pay!!)
                        }
                    } else {
                        onTip(getString(R.string.alipay_not_used))
                    }
                }, {
                    it.printStackTrace()
                })

        RxView.clicks(findViewById<LinearLayout>(R.id.ll_wechat))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    if (mWeichatPlatforms != null) {
                        var pay: Pay? = null
                        orderData?.let {
                            //对前面的参数进行md5运算 生成sign
                            var signString = it.orderCode + it.payFee.toString() + "AndroidFamily20" + "PAY_SECRET_PLACEHOLDER"
                            val sign = signString.md5().toLowerCase()
                            val useAmount = isSelectBalance()
                            pay = Pay(it.orderCode, it.payFee.toString(), "AndroidFamily", "20", sign, useAmount)
                        }
                        if (mWeichatPlatforms!!.payRequestUrl != null) {
                            // This activity learns of WeChat success only through the
                            // VipMemberWeiChatSuccess event handled in verifyWXPayOtto.
                            presenter.payOrderWeiChat(mWeichatPlatforms!!.payRequestUrl, pay!!, pay_channal)
                        }
                    } else {
                        onTip(getString(R.string.wechat_not_used))
                    }
                }, {
                    it.printStackTrace()
                })

    }

    //设置用户的余额 并隐藏UI
    fun setBalance(payFee: Double, balance: Double, limitBalance: Double) {
        // Clamps the balance to limitBalance and then delegates, e.g. balance 5000 with limit 3000
        // calls setBalance(payFee, 3000).
        if (balance > limitBalance) {
            setBalance(payFee, limitBalance)
        } else {
            setBalance(payFee, balance)
        }
    }

    //设置用户的余额 并隐藏UI
    fun setBalance(payFee: Double, balance: Double) {
        // Hiding the row and clearing the selection makes isSelectBalance report N.
        if (balance == 0.0) {//没有余额
            findViewById<LinearLayout>(R.id.ll_use_balance).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_balance).isSelected = false
            return
        }
        // When the balance alone covers the fee the row is hidden too; only a balance below payFee
        // shows the row preselected.
        if (payFee <= balance) {//不需要余额
            findViewById<LinearLayout>(R.id.ll_use_balance).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_balance).isSelected = false
        } else {
            findViewById<LinearLayout>(R.id.ll_use_balance).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_balance).isSelected = true
            //拼接钱数
            //正常整数
            var balanceNum: String
            //小数
            var dotNum: String
            // The split below takes the last three characters as the decimal part, so "12.34"
            // becomes "12" and ".34"; a string without a dot or shorter than three characters is
            // shown as 0 and .00.
            val balanceStr = isDoubleNumYuan(balance / 100)
            if (balanceStr.contains(".") && balanceStr.length >= 3) {
                //含有小数 保留这部分
                balanceNum = balanceStr.substring(0, balanceStr.length - 3)
                dotNum = balanceStr.substring(balanceStr.length - 3, balanceStr.length)
            } else {
                balanceNum = "0"
                dotNum = ".00"
            }
            findViewById<TextView>(R.id.tv_balance).text = balanceNum
            findViewById<TextView>(R.id.tv_dot).text = dotNum
        }
    }

    //是否使用余额 Y/ N
    private fun isSelectBalance(): String {
        // This flag is the only record of the balance choice, and setBalance is what sets it.
        return if (findViewById<ImageView>(R.id.iv_balance).isSelected) {
            "Y"
        } else {
            "N"
        }
    }

    /**
     * The last entry for each channel code wins, other codes are ignored, and a null data list
     * leaves both fields unchanged.
     */
    override fun getPayPlatforms(payPlatforms: PayPlatform) {
        payPlatforms.data?.forEach {
            //10:支付宝  20:微信
            when (it.payChannel) {
                10 -> {
                    mAliPlatforms = it
                }
                20 -> {
                    mWeichatPlatforms = it
                }
            }
        }
    }

    /**
     * s is the order string that the presenter returns after the getSign call.
     */
    override fun getAliPaySing(s: String) {
        //调用支付宝支付
        val runnable = Runnable {
            val alipay = PayTask(this@PayOrderActivity)
            // PayTask.pay blocks until the Alipay flow ends, which is why this runs on a separate
            // thread; true asks the SDK to show its loading indicator.
            val result = alipay.pay(s, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // Hands the result string to mHandler so it is handled on the main thread.
            mHandler.sendMessage(msg)
        }

        // 在子线程中调用
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Registration depends on useEventBus being true; WeChat success leads to the same
     * verification screen as Alipay success.
     */
    @Subscribe
    fun verifyWXPayOtto(event: VipMemberWeiChatSuccess) {
        jumpVerifyPayActivity()
    }

    private fun jumpVerifyPayActivity() {
        // Passes the current pay_channal; the !! throws if orderData or its orderCode is null.
        PayVerifyActivity
                .startAction(orderData?.orderCode!!, orderData?.id.toString(), pay_channal, true, this)
    }

}
