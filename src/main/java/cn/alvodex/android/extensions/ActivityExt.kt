/*
 * Extension helpers on Activity for leaving or switching screens: opening this app's system
 * details page, listing launcher activities, and starting an Activity by class with optional
 * extras, a result request and finishing the caller. The reified overload forwards to the Class
 * overload with the default requestCode, so both share its null and isFinishing guard.
 */
package cn.alvodex.android.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle

/**
 * 进入权限设置页面
 * */
val Activity.appDetailSettingIntent: Unit
    get() {
        // Reading this property starts the settings screen on every access; its type is Unit, so
        // it yields no Intent.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

fun Activity.showAllApp(): List<ResolveInfo> {
    //查询的过滤条件，即Intent
    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    //类别为Launcher，也就是只搜索有GUI的应用
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    // Only activities matching ACTION_MAIN plus CATEGORY_LAUNCHER are returned, with flags 0.
    return packageManager.queryIntentActivities(mainIntent, 0)
}

/**
 * 以泛型类型启动Activity, 例: startActivity<MainActivity>()
 */
inline fun <reified T : Any> Activity.startActivity(bundle: Bundle? = null, closeActivity: Boolean = false) {
    // Uses the Class overload: no result is asked for.
    startActivity(T::class.java, bundle, closeActivity)
}

/**
 * requestCode 为 -1 时不需要返回结果
 */
fun Activity.startActivity(cls: Class<out Any>?, bundle: Bundle? = null, finished: Boolean = false, requestCode: Int = -1) {
    // A null class or a closing Activity makes the call a no-op, so finish is skipped too.
    if (cls == null || isFinishing) {
        return
    }
    val intent = Intent()
    bundle?.let { intent.putExtras(bundle) }
    intent.setClass(this, cls)
    // Any requestCode other than the -1 sentinel asks for a result.
    if (requestCode != -1)
        startActivityForResult(intent, requestCode)
    else
        startActivity(intent)
    if (finished) {
        finish()
    }
}
