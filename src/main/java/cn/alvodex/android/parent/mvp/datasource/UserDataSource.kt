/*
 * Exposes the parent app's account requests (password and code login, password setup, verification
 * codes, child binding and account lookups) as RxJava Flowables by forwarding each call to the
 * injected UserService. Every method passes its arguments through by name and returns the
 * service's Flowable unchanged, adding no caching, threading or error mapping. Subscribing,
 * scheduling and error handling are therefore left to the presenters that receive this class by
 * injection.
 */
package cn.alvodex.android.parent.mvp.datasource

import cn.alvodex.android.commons.mvp.BaseModel
import cn.alvodex.android.parent.http.UserService
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.BindingChildInfoCheck
import cn.alvodex.android.parent.model.Login
import cn.alvodex.android.parent.model.ParentAccountInfo
import cn.alvodex.android.parent.model.Register
import cn.alvodex.android.parent.mvp.contract.LoginContract

import io.reactivex.Flowable

import javax.inject.Inject

class UserDataSource @Inject constructor(private val userService: UserService) : BaseModel(), LoginContract.Model {

    fun loginPwd(mobile: String, password: String, type: String): Flowable<Login> {
        return userService.loginPwd(mobile = mobile, password = password, type = type)
    }

    fun loginVerifyCode(mobile: String, code: String, type: String): Flowable<Login> {
        return userService.loginVerifyCode(mobile = mobile, code = code, type = type)
    }

    fun setPwd(password: String, mobile: String, code: String, type: String): Flowable<Register> {
        return userService.setPwd(password = password, mobile = mobile, code = code, type = type)
    }

    /**
     * The emitted String is the raw reply; callers shown here only log it.
     */
    fun verifyCodeSend(mobile: String,type:String): Flowable<String> {
        return userService.verifyCodeSend(mobile = mobile,type = type)
    }

    /**
     * Unlike verifyCodeSend, this takes no type, so the child code request is distinguished only
     * by the service method it calls.
     */
    fun verifyCodeChildSend(mobile: String): Flowable<String> {
        return userService.verifyCodeChildSend(mobile= mobile)
    }

    fun bindChildAccount(mobile: String, code: String): Flowable<BindingChildInfo> {
        return userService.bindChildAccount(mobile = mobile, code = code)
    }

    /**
     * Takes no arguments, so the check depends entirely on what the service sends.
     */
    fun bindChildAccountCheck(): Flowable<BindingChildInfoCheck> {
        return userService.bindChildAccountCheck()
    }

    fun parentInfo(): Flowable<ParentAccountInfo> {
        return userService.getParentAccountInfo()
    }

    /**
     * The list may arrive empty, and AccountManagerPresenter treats that as having no bound child.
     */
    fun gotParentChildAccounts(): Flowable<MutableList<BindingChildInfo>> {
        return userService.gotParentChildAccounts()
    }
}
