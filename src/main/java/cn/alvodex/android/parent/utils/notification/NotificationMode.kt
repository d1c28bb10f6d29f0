/*
 * Classifies the app state for push handling: 3 when no activities are tracked, otherwise 0 or 1
 * depending on whether this process is running in the foreground.
 */
package cn.alvodex.android.parent.utils.notification

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import cn.alvodex.android.commons.ActivityHelper

/**
 * 推送通知的处理方式，由应用当前的状态决定：
 * 0 应用在前台（页面内处理，通知栏清除），1 应用在后台，3 应用没有打开的页面（从启动页进入）
 */
object NotificationMode {

    @JvmStatic
    fun getMode(context: Context): Int {
        if (ActivityHelper.activityMaps.isEmpty()) return 3
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses can be null; the elvis fallback then counts the app as backgrounded.
        val foreground = activityManager.runningAppProcesses?.any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
        return if (foreground) 0 else 1
    }
}
