/*
 * A fragment base that sets up an immersive status bar with dark font and keyboard adjustment, but
 * only when a subclass enables it, lazy loading is on and the fragment is visible. The bar is
 * built both when the view is created and whenever the fragment becomes visible, and the last one
 * built is released in onDestroy.
 */
package cn.alvodex.android.parent.common

import android.os.Bundle
import android.view.View
import cn.alvodex.android.commons.mvp.BaseFragment
import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import com.gyf.barlibrary.ImmersionBar

/**
 * 基类Fragment
 */
abstract class UIFragment<P : ICommContract.ICommP<V>, V : IBaseV> : BaseFragment<P, V>() {
    private var mImmersionBar: ImmersionBar? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isVisibleToUser()) {
            if (isStatusBarEnabled() && isLazyLoad()) {
                statusBarConfig()!!.init()
            }
        }
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才会初始化状态栏
     */
    open fun isStatusBarEnabled() = false

    /**
     * 创建状态栏配置：深色字体，并开启键盘适配
     */
    private fun statusBarConfig(): ImmersionBar? {
        // Each call builds a new bar and replaces the stored one, so onDestroy releases only the
        // latest.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true)
        return mImmersionBar
    }

    private fun statusBarDarkFont(): Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mImmersionBar != null)
            mImmersionBar!!.destroy()  //当使用ImmersionBar 必须调用次方法
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isStatusBarEnabled()) {
                // 当Fragment改变显示状态时改变状态栏
                if (isLazyLoad()) {
                    statusBarConfig()!!.init()
                }
            }
        }
    }
}
