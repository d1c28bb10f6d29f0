/*
 * Base model that, when registered as a lifecycle observer, removes itself from its owner on the
 * destroy event; the contract's plain onDestroy does nothing.
 */
package cn.alvodex.android.commons.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.alvodex.android.framework.ICommContract

open class BaseModel : ICommContract.ICommM, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onDestroy() {
    }
}
