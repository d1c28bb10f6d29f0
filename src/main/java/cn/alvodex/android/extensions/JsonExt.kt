package cn.alvodex.android.extensions

import org.json.JSONObject

/**
 * 获取二级json内容
 * @param key,key1 第一级json中键值，第二级json中数值键值
 * @param value 默认数值
 */
fun JSONObject.twiceInt(key: String, key1: String, value: Int = 0): Int {
    if (!has(key)) {
        return value
    }
    var result = value
    try {
        // A non-object value at key, or a missing or non-numeric key1, falls back to the default.
        result = getJSONObject(key).getInt(key1)
    } catch (ignored: Exception) {
    }

    return result
}

/**
 * 获取二级json内容
 * @param key,key1 第一级json中键值，第二级json中数值键值
 * @param value 默认数值
 */
fun JSONObject.twiceLong(key: String, key1: String, value: Long = 0): Long {
    if (!has(key)) {
        return value
    }
    var result = value
    try {
        // Same fallback rules as twiceInt, reading a long instead.
        result = getJSONObject(key).getLong(key1)
    } catch (ignored: Exception) {
    }

    return result
}
