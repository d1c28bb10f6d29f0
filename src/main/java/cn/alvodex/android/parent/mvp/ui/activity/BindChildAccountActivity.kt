/*
 * A screen for binding a child account by phone number and verification code. Tapping the code
 * label checks the number, asks the presenter to send a code and starts a 60-second countdown that
 * keeps the label disabled. The presenter reports back through requestVerificationCode* and
 * bindChildAccount*. A code error cancels the countdown and restores the label. A successful bind
 * posts a refresh event and opens the success page. The launch flag decides whether leaving
 * through the back icon also posts a reminder event.
 */
package cn.alvodex.android.parent.mvp.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.annotation.LayoutRes
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.utils.doOnClick
import cn.alvodex.android.extensions.startActivity
import cn.alvodex.android.parent.Event.RefreshChildAccountsEvent
import cn.alvodex.android.parent.Event.TipsTeacherRemindEvent
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.UIActivity
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.mvp.contract.BindChildAccountContract
import cn.alvodex.android.parent.utils.EditTextInputHelper
import cn.alvodex.android.parent.utils.Regexutil
import kotlinx.android.synthetic.main.aty_bind_child_account.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class BindChildAccountActivity : UIActivity<BindChildAccountContract.Presenter, BindChildAccountContract.View>(), BindChildAccountContract.View {
    /**
     * Read from the launch bundle in getArgs. When true, the back icon posts
     * TipsTeacherRemindEvent before finishing, which is the same event the success page posts when
     * it closes.
     */
    private var isFromBindingSucPage = false
    override fun getArgs(bundle: Bundle?) {
        bundle?.let {
            isFromBindingSucPage = bundle.getBoolean(PARAMS_FOR_BIND_CHILD_FROM_SUC_PAGE)
        }
    }

    @LayoutRes
    override var layoutId: Int = R.layout.aty_bind_child_account

    private var mEditTextInputVerifyHelper: EditTextInputHelper? = null

    /**
     * Lasts 60 000 ms and ticks every 1 000 ms. Each tick shows the whole seconds left, so 59 999
     * ms divided by 1000 displays 59s.
     */
    private val sendCodeTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The timer runs apart from the layout, so the label is checked for null before each
            // update.
            if (mTvChildIdentifyCode != null) {
                val time = "" + (millisUntilFinished / 1000).toString()
                mTvChildIdentifyCode.text = "重新获取 ${time}s"
                mTvChildIdentifyCode.setTextColor(Color.parseColor("#808080"))//灰色
                mTvChildIdentifyCode.isEnabled = false
            }
        }

        // Puts the label back into an enabled resend state. requestVerificationCodeError applies
        // the same text, size and colour, so the two blocks must stay alike.
        override fun onFinish() {
            if (mTvChildIdentifyCode != null) {
                mTvChildIdentifyCode.text = "重新发送"
                mTvChildIdentifyCode.textSize = 13f
                mTvChildIdentifyCode.isEnabled = true
                mTvChildIdentifyCode.setTextColor(Color.parseColor("#e4af0a"))//黄色
            }
        }
    }


    override fun initView() {
        super.initView()

        // Created here and released in onDestroy through removeViews. It links the bind button to
        // the phone and code inputs.
        mEditTextInputVerifyHelper = EditTextInputHelper(mChildVerifyBtnLogin, false).apply {
            this.addViews(mEtChildLoginPhone, mEtChildVerifyCode)
        }
    }


    override fun initListener() {
        // The empty check runs before the format check, and only a number that passes both reaches
        // the presenter. The countdown starts at once without waiting for the server, and
        // requestVerificationCodeError cancels it if the request fails.
        mTvChildIdentifyCode.doOnClick {
            val phone = mEtChildLoginPhone.text.toString().trim()
            when {
                phone.isEmpty() -> onTip(getString(R.string.please_enter_phone_num))
                !Regexutil.isMobileNO(phone) -> onTip(getString(R.string.phone_num_wrong))
                else -> {
                    presenter.sendChildMobile(phone)
                    sendCodeTimer.start()
                }
            }
        }

        mChildVerifyBtnLogin.doOnClick {
            // These fields are not checked here. They go to the presenter as typed, and any
            // rejection comes back through bindChildAccountFailed.
            val phoneNum = mEtChildLoginPhone.text.toString()
            val verifyCode = mEtChildVerifyCode.text.toString()
            presenter.bindChildMobile(phoneNum, verifyCode)
        }

        mIvBack.doOnClick {
            if (isFromBindingSucPage) {
                EventBus.getDefault().post(TipsTeacherRemindEvent())
            }
            finish()
        }

    }


    override fun onDestroy() {
        mEditTextInputVerifyHelper?.apply {
            this.removeViews()
        }
        // The countdown is cancelled before super.onDestroy so that no tick reaches a page that is
        // being destroyed.
        sendCodeTimer.cancel()
        super.onDestroy()
    }


    /**
     * The countdown is already running, so this only keeps the label disabled.
     */
    override fun requestVerificationCodeSuccess() {
        if (mTvChildIdentifyCode != null) {
            mTvChildIdentifyCode.isEnabled = false
        }
    }

    override fun requestVerificationCodeError(msg: String) {
        // Stops the countdown so it cannot overwrite the restored label. The error tip only shows
        // when the label view is found.
        sendCodeTimer.cancel()
        if (mTvChildIdentifyCode != null) {
            mTvChildIdentifyCode.text = "重新发送"
            mTvChildIdentifyCode.textSize = 13f
            mTvChildIdentifyCode.isEnabled = true
            mTvChildIdentifyCode.setTextColor(Color.parseColor("#e4af0a"))
            onTip(msg)
        }
    }

    override fun bindChildAccountSuccess(childInfo: BindingChildInfo) {
        // The refresh event is posted before navigating. startAction closes this page, so no bind
        // screen stays on the back stack.
        EventBus.getDefault().post(RefreshChildAccountsEvent())
        BindChildAccountSuccessActivity.startAction(this, childInfo)
    }

    override fun bindChildAccountFailed(msg: String) {
        onTip(msg)
    }

    override fun isSupportSwipeBack(): Boolean {
        // Inverts whatever the base class returns.
        return !super.isSupportSwipeBack()
    }

    /**
     * Does not call super, so the hardware back key does nothing. The back icon is the only way
     * out.
     */
    override fun onBackPressed() {
        // Back key is ignored on this page
    }

    companion object {
        const val PARAMS_FOR_BIND_CHILD_FROM_SUC_PAGE = "params_bind_child_from_suc_page"

        /**
         * The flag is stored under the key that getArgs reads. closeActivity is passed to the
         * startActivity extension.
         */
        fun startAction(activity: BaseActivity<*, *>, isFromBindingSucPage: Boolean, closeActivity: Boolean) {
            Bundle().apply {
                this.putBoolean(PARAMS_FOR_BIND_CHILD_FROM_SUC_PAGE, isFromBindingSucPage)
                activity.startActivity<BindChildAccountActivity>(this, closeActivity = closeActivity)
            }
        }
    }


}
