/*
 * Runs the two steps of binding a child account: sendChildMobile asks for a verification code for
 * the child's phone, and bindChildMobile submits the phone number with that code. Each request is
 * wrapped with autoDisposable(true), and success and failure map to separate view callbacks with
 * fixed failure messages. The presenter keeps no state between the steps, so it does not enforce
 * that a code was sent before binding.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.mvp.contract.BindChildAccountContract
import cn.alvodex.android.parent.mvp.datasource.UserDataSource

import javax.inject.Inject

import timber.log.Timber

class BindChildAccountPresenter @Inject constructor(private val dataSource: UserDataSource) : BasePresenter<BindChildAccountContract.View>(), BindChildAccountContract.Presenter {

    override fun sendChildMobile(mobile: String) {
        dataSource.verifyCodeChildSend(mobile)
                .autoDisposable(true)
                .subscribe({
                    Timber.d("verifyCodeSendSuccess +$it")
                    viewInterface?.requestVerificationCodeSuccess()
                }, {
                    viewInterface?.requestVerificationCodeError("验证码发送失败，请重试")
                    it.printStackTrace()
                })
    }

    override fun bindChildMobile(mobile: String, code: String) {
        dataSource.bindChildAccount(mobile = mobile, code = code)
                .autoDisposable(true)
                .subscribe({
                    Timber.d("bindSuccess +$it")
                    // The returned BindingChildInfo is passed on so the view can show the newly
                    // bound child.
                    viewInterface?.bindChildAccountSuccess(it)
                }, {
                    viewInterface?.bindChildAccountFailed("绑定账户失败，请重试")
                    it.printStackTrace()
                })
    }
}
