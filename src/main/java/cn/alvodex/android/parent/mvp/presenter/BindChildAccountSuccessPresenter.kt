/*
 * Runs the same binding check as AccountManagerPresenter, but also holds each returned Disposable
 * in a lazily created CompositeDisposable so unDisposable can cancel checks that are still
 * pending.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.mvp.contract.BindChildAccountSuccessContract
import cn.alvodex.android.parent.mvp.datasource.UserDataSource

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class BindChildAccountSuccessPresenter @Inject constructor(private val dataSource: UserDataSource) : BasePresenter<BindChildAccountSuccessContract.View>(), BindChildAccountSuccessContract.Presenter {

    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun bindChildAccountCheck() {
        val disposable = dataSource.bindChildAccountCheck()
                .autoDisposable(true)
                .subscribe({
                    viewInterface?.bindChildAccount(it)
                }, {
                    viewInterface?.showFailed("绑定检查是失败，请重试")
                    it.printStackTrace()
                })
        // Keeps the subscription only while the container is still open.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    override fun unDisposable() {
        // clear disposes every tracked subscription but leaves the container usable, so later
        // checks can still be added.
        compositeDisposable.clear()
    }

}
