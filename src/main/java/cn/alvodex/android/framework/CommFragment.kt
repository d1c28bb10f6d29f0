/*
 * Base fragment that spreads the CommActivity hook order over fragment callbacks. onCreateView
 * runs getArgs with the arguments and initSetting, then inflates layoutId. onViewCreated stores
 * the host as a CommActivity, then runs initView, initListener and start. With useLazyLoad, start
 * waits until the fragment has both a view and a visible hint from setUserVisibleHint, and runs at
 * most once per instance. Later visible hints call whenViewVisible instead. The fragment is also
 * its own LifecycleOwner through a lazily created registry. On detach it clears the child fragment
 * manager by reflection.
 */
package cn.alvodex.android.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class CommFragment : Fragment(), ICommContract.ICommV, LifecycleOwner {
    /**
     * Override to true to defer start. While it is false, setUserVisibleHint stores nothing, so a
     * hint that arrives earlier is lost.
     */
    protected open var useLazyLoad = false
    private var isLazyLoad = false
    // The JVM getter is renamed: Fragment.getActivity() is final
    @get:JvmName("getCommActivity")
    lateinit var activity: CommActivity
    private var isVisibleToUser = false

    /**
     * Created on first access with this fragment as owner, and returned by getLifecycle. No code
     * in this class moves it between states.
     */
    val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private var rootView: View? = null

    abstract var layoutId: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity is not a CommActivity.
        activity = getActivity() as CommActivity
        initView()
        initListener()
        if (useLazyLoad) {
            // Example: a hint of true that arrives before onCreateView finds no view and is only
            // recorded. Loading then starts here once the view exists.
            if (isVisibleToUser && !isLazyLoad && getView() != null) {
                isLazyLoad = true
                start()
            }
        } else {
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        getArgs(arguments)
        initSetting()
        // Inflated with a null parent, so the layout params on the XML root are not applied. The
        // result is also what the overridden getView returns.
        rootView = inflater.inflate(layoutId, null)
        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (useLazyLoad) {
            this.isVisibleToUser = isVisibleToUser
            // view is the overridden getView, so it is non-null only after onCreateView has set
            // rootView.
            if (isVisibleToUser && view != null) {
                if (!isLazyLoad) {
                    isLazyLoad = true
                    start()
                } else {
                    whenViewVisible()
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    open fun whenViewVisible() {

    }

    protected fun isLazyLoad() = isLazyLoad

    fun isVisibleToUser() = isVisibleToUser

    open fun initSetting() {}

    open fun initView() {}

    open fun initListener() {}

    override fun getView(): View? = rootView

    open fun getArgs(arguments: Bundle?) {}

    open fun start() {}

    override fun onDetach() {
        super.onDetach()
        // Reset the child fragment manager through reflection
        try {
            val childFragmentManager = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManager.isAccessible = true
            childFragmentManager.set(this, null)
        } catch (e: NoSuchFieldException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
