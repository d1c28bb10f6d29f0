/*
 * Loads a student's report summaries and passes them to the view. Failures show a fixed message
 * and also pass the throwable, mapped through ExceptionEngine, to the view's HTTP error handler.
 * Each subscription is also kept in a lazily created CompositeDisposable, and unDisposable clears
 * it, cancelling requests still in progress.
 */
package cn.alvodex.android.parent.mvp.presenter

import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.commons.mvp.BasePresenter
import cn.alvodex.android.parent.mvp.contract.TabAiTestContract
import cn.alvodex.android.parent.mvp.datasource.TabChildAiTestDataSource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class TabAiTestPresenter @Inject
constructor(private val dataSource: TabChildAiTestDataSource) : BasePresenter<TabAiTestContract.View>(), TabAiTestContract.Presenter {

    // Created on first use and shared by every request this presenter makes.
    private val compositeDisposable by lazy { CompositeDisposable()}

    /**
     * 获取课程内容
     * */
    override fun gotReportSummaryList(studentId: Long) {
        val disposable = autoDisposable(dataSource.gotReportSummaryList(studentId)).subscribe(Consumer { list ->
            Timber.d("gotReportSummaryList name $list")
            viewInterface?.showReportSummary(list)
        }, Consumer { throwable ->
            viewInterface?.showFailed("获取课程规划内容失败")
            throwable.printStackTrace()
            viewInterface?.handleHttpError(ExceptionEngine.handleException(throwable))
        })
        // clear() leaves the container usable, so this only skips adding after a full dispose,
        // which would dispose the new subscription at once.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    override fun unDisposable() {
        compositeDisposable.clear()
    }

}
