/*
 * Holds the view passed to init and, when that view is a LifecycleOwner, uses its lifecycle to
 * scope Rx subscriptions. autoDisposable moves upstream work to the io thread, shows and hides a
 * loading dialog on the main thread, and disposes at a chosen lifecycle event. asyncHttp builds on
 * autoDisposable and routes errors by exType. init must run before autoDisposable or asyncHttp,
 * because bindLifecycle throws without an owner. onDestroy clears the view, so later dialog and
 * error calls through viewInterface are skipped by the safe calls.
 */
package cn.alvodex.android.commons.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.alvodex.android.commons.http.ExceptionEngine
import cn.alvodex.android.framework.ICommContract
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Desc 每一个继承自View的Presenter也需要继承BasePresenter，而不只是P层的基类
 */
open class BasePresenter<V : IBaseV> : ICommContract.ICommP<V> {

    protected var viewInterface: V? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun init(view: V) {
        viewInterface = view
        // Only a view that is a LifecycleOwner gets a scope; otherwise lifecycleOwner stays null.
        if (viewInterface is LifecycleOwner) {
            lifecycleOwner = viewInterface as LifecycleOwner
        }
    }

    private fun bindLifecycle(event: Lifecycle.Event): ScopeProvider {
        if (lifecycleOwner == null) {
            // Thrown while the chain is being built, before anything is subscribed.
            throw NullPointerException("lifecycleOwner == null")
        }
        return AndroidLifecycleScopeProvider.from(lifecycleOwner!!, event)
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    /**
     * 解除与View的绑定
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // After this, every viewInterface?. call in the stream callbacks becomes a no-op.
        viewInterface = null
    }

    fun <T> Flowable<T>.autoDisposable(show: Boolean = true, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): FlowableSubscribeProxy<T> {
        // The io subscribeOn nearest the source decides where upstream runs, while the later
        // main-thread subscribeOn makes the doOnSubscribe dialog call run on the main thread.
        val subscribe = this.subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (show) {
                        viewInterface?.showLoadingDialog("")
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after completion, error or disposal, so the dialog is hidden
                    // even when AutoDispose cancels at the lifecycle event.
                    if (show) {
                        viewInterface?.hideLoadingDialog()
                    }
                }
        // AutoDispose disposes the subscription once the owner reaches event, which is ON_DESTROY
        // by default.
        return subscribe.`as`(AutoDispose.autoDisposable(bindLifecycle(event)))
    }

    /**
     * 同上，以函数形式调用，默认不显示加载框
     */
    fun <T> autoDisposable(flowable: Flowable<T>, show: Boolean = false) = flowable.autoDisposable(show)

    /**
     * 执行Http请求，exType为2的异常交由View处理，其余交给handleError
     */
    fun <T> Flowable<T>.asyncHttp(action: (T) -> Unit, handleError: (throwable: Throwable) -> Unit, showLoadingDialog: Boolean = true) {
        this.autoDisposable(showLoadingDialog, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    action.invoke(it)
                }, {
                    val exception = ExceptionEngine.handleException(it)
                    // exType 2 goes to the view's handleHttpError. Any other error goes to
                    // handleError as the raw throwable, not the converted exception.
                    if (exception.exType == 2) {
                        viewInterface?.handleHttpError(exception)
                    } else {
                        handleError.invoke(it)
                    }
                })
    }

}
