/*
 * Drives the account screen through three independent UserDataSource requests, each wrapped with
 * autoDisposable(true) and forwarded to the attached view. Failures are handled differently per
 * request: account info shows a message and also reports a mapped HTTP error, the child list falls
 * back to the bind page, and the binding check only shows a message. All view calls use safe
 * calls, so results arriving with no view attached are dropped.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.mvp.contract.AccountManagerContract
import cn.alvodex.android.parent.mvp.datasource.UserDataSource

import javax.inject.Inject

import timber.log.Timber

class AccountManagerPresenter @Inject constructor(private val dataSource: UserDataSource) : BasePresenter<AccountManagerContract.View>(), AccountManagerContract.Presenter {

    override fun getParentAccountInfo() {
        dataSource.parentInfo()
                .autoDisposable(true)
                .subscribe({
                    Timber.d("loginSuccess +$it")
                    // The whole ParentAccountInfo is handed to the view without inspection.
                    viewInterface?.loadDataSuccess(it)
                }, {
                    viewInterface?.showFailed("请求失败请检查网络")
                    it.printStackTrace()
                    // After the fixed message, the same throwable is passed through
                    // ExceptionEngine.handleException and the result is given to handleHttpError,
                    // so the view receives two failure signals.
                    viewInterface?.handleHttpError(ExceptionEngine.handleException(it))
                })
    }

    override fun gotParentChildAccounts() {
        dataSource.gotParentChildAccounts()
                .autoDisposable(true)
                .subscribe({
                    Timber.d("data = $it")
                    // An empty list and a failed request both end on the default bind page, so the
                    // view cannot tell them apart.
                    if (it.isNullOrEmpty()) {
                        viewInterface?.showHomeDefaultBindPage()
                    } else {
                        viewInterface?.showChildPages(it)
                    }

                }, {
                    viewInterface?.showHomeDefaultBindPage()
                    it.printStackTrace()
                })
    }

    override fun bindChildAccountCheck() {
        dataSource.bindChildAccountCheck()
                .autoDisposable(true)
                .subscribe({
                    // The check result goes to the view unexamined, so any decision about binding
                    // is left to the view.
                    viewInterface?.bindChildAccount(it)
                }, {
                    viewInterface?.showFailed("绑定检查是失败，请重试")
                    it.printStackTrace()
                })


    }
}
