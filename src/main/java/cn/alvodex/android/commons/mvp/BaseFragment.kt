/*
 * Fragment counterpart of BaseActivity. It injects itself in onAttach and binds its presenter in
 * initSetting the same way. It delegates loading dialogs, tips and HTTP errors to its host
 * activity, so the host is expected to be a BaseActivity.
 */
package cn.alvodex.android.commons.mvp

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import cn.alvodex.android.commons.http.ApiException
import cn.alvodex.android.framework.CommFragment
import cn.alvodex.android.framework.ICommContract
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<P : ICommContract.ICommP<V>, V : IBaseV> : CommFragment(), IBaseV {

    @Inject
    lateinit var presenter: P

    /**
     * 如果想要使用eventbus 请在自己的fragment重写此方法
     */
    protected open var useEventBus = false

    override fun initSetting() {
        super.initSetting()
        initLifecycleObserver(lifecycle)
        @Suppress("UNCHECKED_CAST")
        presenter.init(this as V)
    }

    override fun initView() {
        super.initView()
        // Registered after super.initView and unregistered in onDestroy under the same flag.
        if (useEventBus)
            EventBus.getDefault().register(this)
    }


    override fun showLoadingDialog(msg: String) {
        activity.showLoadingDialog(msg)
    }



    override fun showLoadingDialog(resId: Int) {
        activity.showLoadingDialog(resId)
    }

    override fun hideLoadingDialog() {
        activity.hideLoadingDialog()
    }

    override fun onTip(msg: String?) {
        activity.onTip(msg)
    }

    override fun onTip(resId: Int) {
        activity.onTip(resId)
    }

    /**
     * init lifecycle observer
     * @param lifecycle
     */
    private fun initLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(presenter as LifecycleObserver)
    }

    override fun onAttach(context: Context?) {
        // Injected before super.onAttach so presenter is set before any later lifecycle step reads
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Casts the host; a host that is not a BaseActivity throws ClassCastException.
     */
    override fun handleHttpError(exception: ApiException) {
        (activity as BaseActivity<*, *>).handleHttpError(exception)
    }

    /**
     * True only while the host is not finishing and the fragment is still added.
     */
    protected fun checkActivityState() = !activity.isFinishing && isAdded

    override fun onDestroy() {
        if (useEventBus)
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
