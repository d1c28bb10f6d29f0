/*
 * Builds a compact JSON string describing the device and the installed app: model, Android
 * release, screen size in pixels and the app's versionName.
 */
package cn.alvodex.android.analytics

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * 设备信息，init 时存入 AnalyticsStore.metricsInfo
 */
object DeviceInfo {

    fun getMetrics(context: Context): String {
        val dm = context.resources.displayMetrics
        val json = JSONObject()
        json.put("device", Build.MODEL)
        json.put("os", "Android")
        json.put("os_version", Build.VERSION.RELEASE)
        // Width comes first, so a 1080 by 2340 pixel display gives "1080x2340".
        json.put("resolution", "${dm.widthPixels}x${dm.heightPixels}")
        json.put("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        return json.toString()
    }
}
