/*
 * Base activity with a swipe-back switch that subclasses may override and an ImmersionBar
 * status-bar setup. getStatusBarConfig builds a new configuration on each call and keeps the
 * latest one so onDestroy can release it.
 */
package cn.alvodex.android.parent.common

import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.commons.mvp.IBaseV
import cn.alvodex.android.framework.ICommContract
import com.gyf.barlibrary.ImmersionBar

/**
 * 基类Activity
 */
abstract class UIActivity<P : ICommContract.ICommP<V>, V : IBaseV> : BaseActivity<P, V>() {
    private var mImmersionBar: ImmersionBar? = null

    /**
     * 是否支持侧滑返回
     */
    open fun isSupportSwipeBack() = true

    /**
     * 创建状态栏配置：深色字体，并开启键盘适配
     */
    fun getStatusBarConfig(): ImmersionBar? {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
        return mImmersionBar
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a bar built through getStatusBarConfig is destroyed; if that was never called,
        // there is nothing to release.
        if (mImmersionBar != null)
            mImmersionBar!!.destroy()  //当使用ImmersionBar 必须调用次方法
    }
}
