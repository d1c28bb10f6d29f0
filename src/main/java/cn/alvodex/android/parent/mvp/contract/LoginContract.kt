/*
 * Declares login by code or by password, sending a code, and setting a password. Each call passes
 * a type string, and each outcome reaches the View through its own success or failure callback.
 */
package cn.alvodex.android.parent.mvp.contract

import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract

interface LoginContract: ICommContract {

    interface Model: ICommContract.ICommM

    interface View: IBaseV {
        fun requestVerificationCodeSuccess()
        fun requestVerificationCodeError(errorStr: String)
        fun loginSuccess()
        fun loginFail(msg: String)
        fun showRegisterPwd() // 跳转设置用户名和密码页
    }

    interface Presenter: ICommContract.ICommP<View> {
        fun loginVerifyCode(mobile: String, code: String, type: String)
        fun verifyCodeSend(mobile: String, type: String)
        fun loginPwd(mobile: String, password: String, type: String)
        /**
         * setPwd takes password before mobile, while loginPwd takes mobile first, so callers must
         * keep the order straight because both are Strings.
         */
        fun setPwd(password: String, mobile: String, code: String, type: String)
        fun unDisposable()
    }
}
