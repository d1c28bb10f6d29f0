/*
 * Verifies a payment after checkout and opens the success screen once the presenter confirms it.
 * The order code, order id and pay channel arrive in the launch bundle; initView starts the first
 * check. The pay channel picks which of two presenter verify calls is used. The presenter answers
 * through payOrderSuccess or payVerifyFailure, and each failure schedules another check one second
 * later until four attempts have been made. Pending retries live on one Handler that is cleared in
 * onDestroy.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.os.Handler
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.OrderData
import cn.alvodex.android.parent.mvp.contract.PayVerifyContract

class PayVerifyActivity : UIActivity<PayVerifyContract.Presenter, PayVerifyContract.View>(), PayVerifyContract.View {

    private var orderCode: String = ""
    private var orderId: String = ""
    /**
     * A value of 1 verifies by orderId; any other value, including the default 0, verifies by
     * orderCode.
     */
    private var payChannal = 0


    override var layoutId: Int = R.layout.activity_pay_verify

    override fun getArgs(bundle: Bundle?) {
        super.getArgs(bundle)
        if (bundle != null) {
            orderCode = bundle.getString("orderCode")
            orderId = bundle.getString("orderID")
            payChannal = bundle.getInt("pay_channal", 0)
        }
    }

    override fun initView() {
        super.initView()
        payVerify()
    }
    /**
     * Counts every attempt, the first one included, and is never reset, so at most four verify
     * calls go out per screen.
     */
    internal var verifyCount = 0
    internal var handler = Handler()

    protected fun payVerify() {
        // Counting before the request lets payVerifyFailure see this attempt's number: failures on
        // attempts 1, 2 and 3 retry, and the failure on attempt 4 stops with a tip.
        verifyCount++
        if (payChannal != 1) {
            (presenter as PayVerifyContract.Presenter).paySuccessVerify2(orderCode)
        } else {
            (presenter as PayVerifyContract.Presenter).paySuccessVerify(orderId)
        }
    }

    override fun payOrderSuccess(orderData : OrderData?) {
        PaySuccessActivity.startAction(orderData,payChannal,this as BaseActivity<*, *>)
    }

    override fun payVerifyFailure() {
        if (verifyCount >= 4) {
            hideLoadingDialog()
            this.onTip("支付验证失败请退出应用重新进入查看是否支付成功")
        } else {
            // Waits 1000 ms on this activity's handler, so four attempts span about three seconds
            // of delays.
            handler.postDelayed({ payVerify() }, 1000)
        }
    }

    override fun onDestroy() {
        // Drops any queued retry so payVerify does not run once the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    companion object {

        /**
         * The bundle keys must match those read in getArgs; finished is passed to startActivity
         * unchanged.
         */
        fun startAction(orderCode:String,orderId : String,payChannel : Int,finished : Boolean, activity: BaseActivity<*, *>) {
            var bundle = Bundle()
            bundle.putString("orderCode",orderCode)
            bundle.putString("orderID",orderId)
            bundle.putInt("pay_channal",payChannel)
            activity.startActivity(PayVerifyActivity::class.java,bundle,finished)
        }
    }
}
