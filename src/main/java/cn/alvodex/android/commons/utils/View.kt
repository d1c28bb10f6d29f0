/*
 * Click helper that throttles a view's clicks through RxBinding and runs the callback on the main
 * thread, but only while the view is clickable and filter returns true.
 */
package cn.alvodex.android.commons.utils

import android.annotation.SuppressLint
import android.view.View
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * View相关的Kotlin Extension
 */

/**
 * 如果只是点击事件，最好是 doOnClick ，默认防抖500ms
 */
@SuppressLint("CheckResult")
fun View.doOnClick(delay: Long = 500, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, filter: () -> Boolean = { true }, callback: () -> Unit) {
    // The main-thread subscribeOn nearest the source wins, so the click listener is set on the
    // main thread. With the default 500ms, taps at 0, 200 and 600ms fire the callback at 0 and 600
    // only.
    RxView.clicks(this)
        .map(AnyToUnit)
        // 时间窗口内只取第1次点击
        .subscribeOn(AndroidSchedulers.mainThread())
        .throttleFirst(delay, timeUnit)
        .filter { isClickable }
        .filter { filter() }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback()
        }, {
            // Errors are printed instead of crashing.
            it.printStackTrace()
        })
}
