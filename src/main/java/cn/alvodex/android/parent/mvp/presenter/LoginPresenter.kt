/*
 * Runs the login flows (password login, verification-code login, setting a password, sending a
 * code) by subscribing to the matching UserDataSource call and turning each response into a
 * LoginContract.View callback. Every subscription goes into one shared CompositeDisposable, which
 * unDisposable empties. A successful login writes the access token, phone, user id and, for
 * password logins, the password into BfCache before the view is told. setPwd leads into loginPwd,
 * so a new password ends in a normal password login.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.mvp.contract.LoginContract
import cn.alvodex.android.parent.mvp.datasource.UserDataSource
import cn.alvodex.android.parent.utils.JsonU

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class LoginPresenter @Inject
constructor(private val dataSource: UserDataSource) : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    // Created lazily on first use and shared by all four requests, so one unDisposable call
    // cancels whatever is still running.
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    // Success means the response code equals "success". Any other code reports the server's msg,
    // while a null response or a stream error reports a fixed retry message.
    override fun loginPwd(mobile: String, password: String, type: String) {
        val disposable = dataSource.loginPwd(mobile, password, type)
                .autoDisposable(show = true)
                .subscribe(Consumer {
                    Timber.d("loginSuccess +$it")
                    if (it != null) {
                        if (it.code == "success") {
                            // The cache is written before loginSuccess, so the view can read the
                            // token and user id as soon as it is notified.
                            BfCache.set("access_token", it.access_token)
                            BfCache.set("user_phone", mobile)
                            BfCache.set("user_pwd", password)
                            BfCache.set("user_id", it.id)
                            viewInterface?.loginSuccess()
                        } else {
                            viewInterface?.loginFail(it.msg.toString())
                        }
                    } else {
                        viewInterface?.loginFail("登录失败，请重试")
                    }
                }, Consumer {
                    viewInterface?.loginFail("登录失败，请重试")
                    it.printStackTrace()
                })
        // RxJava's clear() never marks the composite as disposed, so requests made after
        // unDisposable are still tracked here.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    // The outcome is chosen from both code and status. "failure" with USER_NOT_EXISTS asks the
    // view to show password registration; "success" logs in; anything else shows the server's msg.
    override fun loginVerifyCode(mobile: String, code: String, type: String) {
        val disposable = dataSource.loginVerifyCode(mobile, code, type)
                .autoDisposable(show = true)
                .subscribe(Consumer {
                    Timber.d("loginSuccess +$it")
                    if (it != null) {
                        // This case comes before the generic failure branch, so an unknown number
                        // is routed to registration instead of being shown an error.
                        if (it.code == "failure" && it.status == "USER_NOT_EXISTS") {
                            viewInterface?.showRegisterPwd()
                        } else if (it.code == "success") {
                            BfCache.set("access_token", it.access_token)
                            BfCache.set("user_phone", mobile)
                            // A code login has no password, so unlike loginPwd only the token,
                            // phone and id are cached.
                            BfCache.set("user_id", it.id)
                            viewInterface?.loginSuccess()
                        } else {
                            viewInterface?.loginFail(it.msg.toString())
                        }
                    } else {
                        viewInterface?.loginFail("登录失败，请重试")
                    }
                }, Consumer {
                    viewInterface?.loginFail("登录失败，请重试")
                    it.printStackTrace()
                })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    // Success is read from the response's status field, not from code as in the two login methods.
    override fun setPwd(password: String, mobile: String, code: String, type: String) {
        val disposable = dataSource.setPwd(password, mobile, code, type)
                .autoDisposable()
                .subscribe(Consumer {
                    Timber.d("registerSuccess +$it")
                    if (it != null) {
                        if (it.status == "success") {
                            // Logs in right away with the new password and the fixed type
                            // "family_login". That call's own subscription joins the same
                            // composite.
                            loginPwd(mobile, password, "family_login")
                        } else {
                            viewInterface?.loginFail(it.msg.toString())
                        }
                    } else {
                        viewInterface?.loginFail("登录失败，请重试")
                    }
                }, Consumer {
                    viewInterface?.loginFail("登录失败，请重试")
                    it.printStackTrace()
                })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    // The response is read as raw JSON: a true "success" key means the code was sent; otherwise
    // its "message" value is passed to the view.
    override fun verifyCodeSend(mobile: String, type: String) {
        val disposable = dataSource.verifyCodeSend(mobile, type)
                .autoDisposable()
                .subscribe(Consumer {
                    Timber.d("verifyCodeSendSuccess +$it")
                    if (JsonU.getBoolean(it, "success")) {
                        viewInterface?.requestVerificationCodeSuccess()
                    } else {
                        val message = JsonU.getString(it, "message")
                        viewInterface?.requestVerificationCodeError(message)
                    }
                }, Consumer {
                    viewInterface?.requestVerificationCodeError("验证码发送失败，请重试")
                    it.printStackTrace()
                })
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    // Cancels every pending request but keeps the composite usable for later calls.
    override fun unDisposable() {
        compositeDisposable.clear()
    }

}
