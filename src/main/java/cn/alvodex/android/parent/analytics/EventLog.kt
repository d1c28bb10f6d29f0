/*
 * Records a debug message as an analytics event whose only segmentation entry is a whole log
 * object serialised to text: event name, current time in milliseconds, and properties with OS,
 * release, model, manufacturer and the message.
 */
package cn.alvodex.android.parent.analytics

import android.os.Build
import cn.alvodex.android.analytics.Analytics
import org.json.JSONObject

/**
 * 调试日志打点：日志放在 segmentation 的 "identifierNewLog" 里，ConnectionQueue 按它组批上报
 */
object EventLog {

    fun debugMessage(message: String) {
        val properties = JSONObject()
        properties.put(PROPERTIES.OS, "Android")
        properties.put(PROPERTIES.OS_VERSION, Build.VERSION.RELEASE)
        properties.put(PROPERTIES.MODEL, Build.MODEL)
        properties.put(PROPERTIES.MANUFACTURER, Build.MANUFACTURER)
        properties.put(Track.DEBUG_MESSAGE, message)
        val log = JSONObject()
        log.put("event", Track.ALVODEX_DEBUG)
        log.put("time", System.currentTimeMillis())
        log.put("properties", properties)
        // The log is nested as a string because segmentation maps hold only string values.
        Analytics.recordEvent(Track.ALVODEX_DEBUG, mapOf("identifierNewLog" to log.toString()))
    }
}
