/*
 * Base MVP activity that Dagger-injects itself in beforeOnCreate and builds a reusable loading
 * dialog in initView. In initSetting it binds the injected presenter, registering it as a
 * lifecycle observer and passing itself as the view. It forwards start, stop, resume and pause to
 * analytics calls. It answers HTTP 401 errors with a blocking dialog that posts KickOut. The
 * presenter must be injected before initSetting runs, and the dialog must exist before any loading
 * call.
 */
package cn.alvodex.android.commons.mvp

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import cn.alvodex.android.analytics.Analytics
import cn.alvodex.android.commons.R
import cn.alvodex.android.commons.event.KickOut
import cn.alvodex.android.commons.http.ApiException
import cn.alvodex.android.framework.CommActivity
import cn.alvodex.android.framework.ICommContract
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.umeng.analytics.MobclickAgent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<P : ICommContract.ICommP<V>, V : IBaseV> : CommActivity(), HasSupportFragmentInjector, IBaseV {

    /**
     * Returned by supportFragmentInjector, so fragments injected with AndroidSupportInjection can
     * find their injectors through this host activity.
     */
    @Inject internal lateinit var injector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned by AndroidInjection.inject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: P
    /**
     * progress and dialog are assigned in initView; the loading-dialog methods throw if called
     * before it.
     */
    private lateinit var progress:LinearLayout
    lateinit var dialog: MaterialDialog
    /**
     * 如果想要使用Eventbus 请在自己的activity重写此设置
     */
    protected open var useEventBus = false

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        // Runs after the superclass step so that presenter and injector are set before initSetting
        // uses them.
        AndroidInjection.inject(this)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = injector

    override fun initView() {
        // Inflated without a parent because it becomes the dialog's custom view. The same view and
        // dialog are reused for every loading call.
        progress = LayoutInflater.from(this).inflate(R.layout.progress_dialog,null) as LinearLayout
        dialog = MaterialDialog(this).customView(view = progress)
        super.initView()
        // Registration is paired with the unregister in onDestroy, which checks the same flag.
        // EventBus rejects subscribers that have no @Subscribe methods.
        if (useEventBus)
            EventBus.getDefault().register(this)
    }


    override fun initSetting() {
        super.initSetting()
        // The presenter must implement LifecycleObserver, or the cast in initLifecycleObserver
        // throws ClassCastException.
        initLifecycleObserver(lifecycle)
        // Unchecked: the subclass must itself implement V for the presenter to use it as its view.
        @Suppress("UNCHECKED_CAST")
        presenter.init(this as V)
    }

    override fun showLoadingDialog(msg: String) {
        // Posted to the UI thread so callers on any thread can use it. The text is updated even
        // while the dialog is showing, and show() is only called when it is hidden.
        runOnUiThread {
            progress.findViewById<TextView>(R.id.tv_progress_dialog).text = msg
            if (!dialog.isShowing)
                dialog.show()
        }

    }

    override fun showLoadingDialog(@StringRes resId: Int) {
        showLoadingDialog(getString(resId))
    }

    override fun hideLoadingDialog() {
        runOnUiThread { dialog.dismiss() }
    }

    override fun onTip(msg: String?) {
        // A null message shows nothing.
        if (msg != null)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onTip(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        if (useEventBus)
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * init lifecycle observer
     * @param lifecycle
     */
    private fun initLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(presenter as LifecycleObserver)
    }

    override fun onStart() {
        super.onStart()
        Analytics.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Analytics.onStop()
    }
    override fun onResume() {
        super.onResume()
        //友盟
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 处理异常 401时弹窗提示token过期，确认后发出KickOut事件
     */
    override fun handleHttpError(exception: ApiException) {
        // Only code 401 is handled here; any other code is ignored. The dialog cannot be
        // cancelled, so only the positive button closes it, and that posts KickOut on the default
        // EventBus.
        if (exception.code == 401){
            MaterialDialog(this).apply {
                cancelOnTouchOutside(false)
                cancelable(false)
                title(R.string.tips)
                message(R.string.token_expired)
                positiveButton(R.string.agree,click = { _ ->
                    EventBus.getDefault().post(KickOut())
                })
            }.show()
        }
    }
}
