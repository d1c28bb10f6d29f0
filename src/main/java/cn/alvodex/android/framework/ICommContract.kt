/*
 * Groups the three contracts of a view, presenter and model split. A presenter is a
 * LifecycleObserver: once added to a LifecycleOwner, each annotated method runs on its matching
 * lifecycle event. init hands the presenter its view, and a model only has onDestroy for releasing
 * its work.
 */
package cn.alvodex.android.framework

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 基础契约：V 界面，P 表示层（跟随界面的生命周期），M 数据层
 */
interface ICommContract {

    interface ICommV {
        fun showLoadingDialog(msg: String)
        /**
         * Each message method has a string-resource overload, so callers can pass an id instead of
         * text.
         */
        fun showLoadingDialog(@StringRes resId: Int)
        fun hideLoadingDialog()
        fun onTip(msg: String?)
        fun onTip(@StringRes resId: Int)
    }

    interface ICommP<V> : LifecycleObserver {
        fun init(view: V)

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(owner: LifecycleOwner)

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner)

        /**
         * ON_ANY matches every event, so this runs in addition to the specific method, for example
         * alongside onResume.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event)
    }

    interface ICommM {
        fun onDestroy()
    }
}
