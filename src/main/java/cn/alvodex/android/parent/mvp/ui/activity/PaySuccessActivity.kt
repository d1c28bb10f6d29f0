/*
 * Shows a payment success screen whose start button posts a CloseHtmlActivityEvent and closes this
 * screen. startAction passes the pay channel in a Bundle, getArgs reads it back into payChannal,
 * and the click handler branches on it before posting the event.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.os.Bundle
import android.widget.Button

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.CloseHtmlActivityEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.DefaultUIActivity
import cn.alvodex.android.parent.model.OrderData

import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class PaySuccessActivity : DefaultUIActivity() {
    private var orderData: OrderData? = null
    var payChannal: Int = 0

    companion object {
        fun startAction(orderData: OrderData?, payChannel: Int, activity: BaseActivity<*, *>) {
            val bundle = Bundle()
            bundle.putInt("pay_channal", payChannel)
            // Only pay_channal goes into the Bundle.
            activity.startActivity(PaySuccessActivity::class.java, bundle, true)
        }
    }

    override var layoutId = R.layout.activity_pay_success

    override fun getArgs(bundle: Bundle?) {
        super.getArgs(bundle)
        bundle?.let {
            // Defaults to 0 when the key is absent, which matches neither branch in the click
            // handler.
            payChannal = it.getInt("pay_channal", 0)
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst keeps one click per second, so a quick burst of taps posts the event once.
        RxView.clicks(findViewById<Button>(R.id.btn_start_learn))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    when (payChannal) {
                    //VIP正常
                        1 -> {
                            println()
                        }
                    //VIP补差额
                        2 -> {
                            println()
                        }
                    }
                    // Posted before finish so that subscribers can close their screens as this one
                    // closes.
                    EventBus.getDefault().post(CloseHtmlActivityEvent())
                    finish()
                }
    }


}
