/*
 * Collects every created BaseActivity into a shared companion map keyed by uniqueName, which is
 * the local class name followed by the hash code. It drops the entry when that activity is
 * destroyed. closeActivities then finishes the collected activities whose keys do not match the
 * exclude strings. The map only fills once an instance is registered as the application's
 * lifecycle callbacks.
 */
package cn.alvodex.android.commons

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.alvodex.android.commons.mvp.BaseActivity
import cn.alvodex.android.extensions.containsAny

/**
 * 收集activity
 */
class ActivityHelper : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) { }


    override fun onActivityStarted(activity: Activity?) { }

    override fun onActivityDestroyed(activity: Activity?) {
        // Only BaseActivity instances were added in onActivityCreated, so other activities simply
        // find no key here.
        if (activity != null && activityMaps.contains(activity.uniqueName)){
            activityMaps.remove(activity.uniqueName)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) { }

    override fun onActivityStopped(activity: Activity?) { }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Activities that are not BaseActivity subclasses are ignored, and a key already present
        // is not overwritten.
        if (activity != null && activity is BaseActivity<*,*> && !activityMaps.contains(activity.uniqueName)){
            activityMaps[activity.uniqueName] = activity
        }
    }

    companion object {
        /**
         * Holds strong references until onActivityDestroyed removes them.
         */
        val activityMaps = mutableMapOf<String,BaseActivity<*,*>>()

        /**
         * 关闭所有已收集的activity
         * @param exclude 名称包含其中任一字符串的activity不关闭
         */
        fun closeActivities(vararg exclude:String){
            // finish() only requests closing, so entries leave the map later through
            // onActivityDestroyed rather than during this loop.
            activityMaps.forEach {
                if (!it.key.containsAny(*exclude))
                    it.value.finish()
            }
        }
    }
}
