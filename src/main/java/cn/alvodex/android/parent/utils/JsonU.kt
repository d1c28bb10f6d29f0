/*
 * Reads one top-level field from a JSON object string with org.json and turns parse and type
 * errors into a fallback. Each typed getter has a two-argument form with a fixed default (empty
 * string, 0, false or 0.0) and a three-argument form that takes the caller's default. Every call
 * parses the whole string again. An empty text or key, a missing key, malformed JSON or a value
 * that cannot be converted all give the fallback, and the object and array getters give null
 * instead.
 */
package cn.alvodex.android.parent.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonU {

    fun getString(resource: String, key: String): String {
        return getString(resource, key, "")
    }

    fun getString(resource: String, key: String, value: String): String {
        var result = value
        // Empty text or an empty key returns the fallback without parsing.
        if (resource.isEmpty() || key.isEmpty()) return result

        try {
            val jo = JSONObject(resource)
            // has() sends a missing key to the fallback rather than to an exception, and on
            // Android a non-string value is converted to text, so 5 becomes "5".
            result = if (jo.has(key)) jo.getString(key) else value
        } catch (e: JSONException) {
            result = value
        }

        return result
    }

    fun getLong(resource: String, key: String): Long {
        return getLong(resource, key, 0L)
    }

    fun getLong(resource: String, key: String, value: Long): Long {
        var result = value
        if (resource.isEmpty() || key.isEmpty()) return result

        try {
            val jo = JSONObject(resource)
            // Numbers and numeric strings both convert, so "12" gives 12; any other text throws
            // and the catch returns the fallback.
            result = if (jo.has(key)) jo.getLong(key) else value
        } catch (e: JSONException) {
            result = value
        }

        return result
    }

    fun getInt(resource: String, key: String): Int {
        return getInt(resource, key, 0)
    }

    fun getInt(resource: String, key: String, value: Int): Int {
        var result = value
        if (resource.isEmpty() || key.isEmpty()) return result

        try {
            val jo = JSONObject(resource)
            // Android converts numbers with a fraction by truncating them, so 3.7 becomes 3.
            result = if (jo.has(key)) jo.getInt(key) else value
        } catch (e: JSONException) {
            result = value
        }

        return result
    }

    fun getBoolean(resource: String, key: String): Boolean {
        return getBoolean(resource, key, false)
    }

    fun getBoolean(resource: String, key: String, value: Boolean): Boolean {
        var result = value
        if (resource.isEmpty() || key.isEmpty()) return result

        try {
            val jo = JSONObject(resource)
            // Only a boolean or the strings true and false convert; anything else falls back.
            result = if (jo.has(key)) jo.getBoolean(key) else value
        } catch (e: JSONException) {
            result = value
        }

        return result
    }

    fun getDouble(resource: String, key: String): Double {
        return getDouble(resource, key, 0.0)
    }

    fun getDouble(resource: String, key: String, value: Double): Double {
        var result = value
        if (resource.isEmpty() || key.isEmpty()) return result

        try {
            val jo = JSONObject(resource)
            result = if (jo.has(key)) jo.getDouble(key) else value
        } catch (e: JSONException) {
            result = value
        }

        return result
    }

    fun getJSONObject(resource: String, key: String): JSONObject? {
        if (resource.isEmpty() || key.isEmpty()) return null

        try {
            val jo = JSONObject(resource)
            // A key whose value is not an object also ends in null, through the catch.
            return if (jo.has(key)) jo.getJSONObject(key) else null
        } catch (e: JSONException) {
            return null
        }

    }

    fun getJSONArray(resource: String, key: String): JSONArray? {
        if (resource.isEmpty() || key.isEmpty()) return null

        try {
            val jo = JSONObject(resource)
            // A key whose value is not an array also ends in null, through the catch.
            return if (jo.has(key)) jo.getJSONArray(key) else null
        } catch (e: JSONException) {
            return null
        }

    }
}
