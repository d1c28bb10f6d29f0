/*
 * Holds one analytics event and converts it to and from org.json objects. toJSON writes every
 * field, and fromJSON reads them back, so a stored event round-trips to an equal data-class
 * instance.
 */
package cn.alvodex.android.analytics

import org.json.JSONObject

/**
 * 一条统计事件。toJSON/fromJSON 用于持久化，equals 按内容比较：从存储读回的事件与内存中的相等，
 * 才能被 removeEvents 删除
 */
data class Event(var key: String = "",
                 var segmentation: Map<String, String>? = null,
                 var timestamp: Long = 0,
                 var hour: Int = 0,
                 var dow: Int = 0,
                 var count: Int = 0,
                 var sum: Double = 0.0,
                 var dur: Double = 0.0) {

    fun toJSON(): JSONObject {
        val json = JSONObject()
        json.put("key", key)
        // JSONObject(map) copies the entries into a nested object; a null segmentation leaves the
        // key out, which fromJSON reads back as null.
        segmentation?.let { json.put("segmentation", JSONObject(it)) }
        json.put("timestamp", timestamp)
        json.put("hour", hour)
        json.put("dow", dow)
        json.put("count", count)
        json.put("sum", sum)
        json.put("dur", dur)
        return json
    }

    companion object {
        /**
         * 没有 key 的记录返回 null
         */
        fun fromJSON(json: JSONObject): Event? {
            val key = json.optString("key")
            if (key.isEmpty()) return null
            val event = Event(key)
            json.optJSONObject("segmentation")?.let { seg ->
                val map = LinkedHashMap<String, String>()
                // getString turns a non-string value into its text, and LinkedHashMap keeps the
                // keys in the order the JSON yields them.
                seg.keys().forEach { map[it] = seg.getString(it) }
                event.segmentation = map
            }
            event.timestamp = json.optLong("timestamp")
            event.hour = json.optInt("hour")
            event.dow = json.optInt("dow")
            event.count = json.optInt("count")
            // optDouble gives NaN for a missing key rather than 0.0, while optLong and optInt give
            // 0.
            event.sum = json.optDouble("sum")
            event.dur = json.optDouble("dur")
            return event
        }
    }
}
