/*
 * Phone and SMS-code login page that must be hosted by LoginActivity, because each button click
 * casts the activity and hands it the field values. sendCodeTimer controls the "get code" text
 * view: it greys the view out and counts down for 60 s, then resets it. The public methods take
 * the results: a code request that succeeded or failed, and a code that passed for an unregistered
 * number, which swaps the code form for the password form.
 */
package cn.alvodex.android.parent.mvp.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import cn.alvodex.android.commons.mvp.DefaultFragment
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.mvp.ui.activity.LoginActivity
import cn.alvodex.android.parent.utils.EditTextInputHelper
import kotlinx.android.synthetic.main.frg_login_phone_verify.*

import java.util.concurrent.TimeUnit

/**
 * 验证码登录；手机号还没有注册时（checkCodeSuccess）接着设置密码完成注册
 */
class LoginPhoneVerifyFragment : DefaultFragment() {

    companion object {
        /**
         * The number goes into the arguments under "params_mobile", which getArgs reads back. This
         * way it survives the fragment being recreated.
         */
        fun newInstance(mobile: String): LoginPhoneVerifyFragment {
            return LoginPhoneVerifyFragment().apply {
                arguments = Bundle().apply {
                    putString("params_mobile", mobile)
                }
            }
        }
    }

    /**
     * Stays empty when no number was passed; initView only uses it to prefill the phone field.
     */
    private var mobile = ""

    private var mEditTextInputHelper: EditTextInputHelper? = null
    private var mRegisterInputHelper: EditTextInputHelper? = null

    override var layoutId = R.layout.frg_login_phone_verify

    /**
     * 60 s 倒计时，每秒一跳；结束或验证码发送失败时恢复“重新发送”
     */
    private val sendCodeTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Kotlin synthetic views give null once the fragment's view is gone, and the timer can
            // outlive it, so every view access here checks for null first.
            if (mTvIdentifyCode != null) {
                // Integer division drops the fraction. Right after start() the value is about 60
                // 000 ms and shows "60s"; 42 700 ms shows "42s".
                mTvIdentifyCode.text = "重新获取 ${millisUntilFinished / 1000}s"
                mTvIdentifyCode.setTextColor(Color.parseColor("#808080"))//灰色
                mTvIdentifyCode.isEnabled = false
            }
        }

        override fun onFinish() {
            // When the 60 s end, the view becomes clickable again, reads "重新发送" and turns yellow.
            resetIdentifyCode()
        }
    }

    override fun getArgs(arguments: Bundle?) {
        // A missing bundle or key gives an empty number, so the phone field starts blank.
        mobile = arguments?.getString("params_mobile") ?: ""
    }

    override fun initView() {
        super.initView()
        mEtVerifyPhone.setText(mobile)

        mEditTextInputHelper = EditTextInputHelper(mBtnVerifyLogin, false)
        mEditTextInputHelper!!.addViews(mEtVerifyPhone, mEtVerifyCode)
        mRegisterInputHelper = EditTextInputHelper(mBtnRegister, false)
        mRegisterInputHelper!!.addViews(mEtRegisterPwd)
    }

    override fun initListener() {
        super.initListener()
        mTvIdentifyCode.doOnClick {
            // Only the length is checked. Any other length than 11 shows the tip, sends no request
            // and leaves the timer stopped.
            if (mEtVerifyPhone.text.toString().length != 11) {
                onTip(getString(R.string.phone_input_error))
                return@doOnClick
            }
            (activity as LoginActivity).validateCode(mEtVerifyPhone.text.toString())
            // The countdown starts right after the request, before any answer.
            // requestVerificationCodeError stops it if the request fails.
            sendCodeTimer.start()
        }

        // Uses the phone field's current text, which may have been edited after prefilling, not
        // the number passed in.
        mBtnVerifyLogin.doOnClick {
            (activity as LoginActivity).loginVerifyCode(mEtVerifyPhone.text.toString(), mEtVerifyCode.text.toString())
        }

        // Sends the new password together with the phone and code. Those fields keep their text
        // after checkCodeSuccess hides their form.
        mBtnRegister.doOnClick {
            (activity as LoginActivity).setPwdForRegister(mEtRegisterPwd.text.toString(), mEtVerifyPhone.text.toString(), mEtVerifyCode.text.toString())
        }
    }

    /**
     * Only keeps the view disabled; the countdown that was already started goes on running.
     */
    fun requestVerificationCodeSuccess() {
        if (mTvIdentifyCode != null) {
            mTvIdentifyCode.isEnabled = false
        }
    }

    /**
     * The timer is cancelled before the reset so that a later tick cannot grey the view out again.
     */
    fun requestVerificationCodeError(errorStr: String) {
        sendCodeTimer.cancel()
        resetIdentifyCode()
        onTip(errorStr)
    }

    /**
     * 验证码通过、手机号还没有注册：换成设置密码
     */
    fun checkCodeSuccess() {
        mLlVerify.visibility = View.GONE
        mLlRegisterPwd.visibility = View.VISIBLE
    }

    /**
     * The reverse of onTick: enables the view, sets the resend text and turns it yellow. It is
     * skipped when the view is gone.
     */
    private fun resetIdentifyCode() {
        if (mTvIdentifyCode != null) {
            mTvIdentifyCode.text = "重新发送"
            mTvIdentifyCode.isEnabled = true
            mTvIdentifyCode.setTextColor(Color.parseColor("#e4af0a"))//黄色
        }
    }

    /**
     * Cancelling the timer here prevents a tick or finish from running for a destroyed fragment.
     */
    override fun onDestroy() {
        mEditTextInputHelper?.removeViews()
        mRegisterInputHelper?.removeViews()
        sendCodeTimer.cancel()
        super.onDestroy()
    }
}
