/*
 * Persists values in the default MMKV instance: primitives and strings are encoded natively, while
 * parcelables, serializables, lists and maps are stored as Gson JSON strings. Typed getters decode
 * with a caller default, and get returns the raw string, so object values come back as JSON for
 * the caller to parse.
 */
package cn.alvodex.android.parent.cache

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.Serializable

class DiskCache : ICache {
    /**
     * Any other type throws IllegalStateException, leaving the key unchanged.
     */
    override fun put(key: String, value: Any) {
        // Order matters: boxed Int, Long, Double, Boolean and String are also Serializable. Checked later,
        // they would be stored as JSON strings and the typed decoders would miss them.
        when{
            value is Int -> MMKV.defaultMMKV().encode(key, value)
            value is Long -> MMKV.defaultMMKV().encode(key, value)
            value is Float -> MMKV.defaultMMKV().encode(key, value)
            value is Double -> MMKV.defaultMMKV().encode(key, value)
            value is Boolean -> MMKV.defaultMMKV().encode(key, value)
            value is String -> MMKV.defaultMMKV().encode(key, value)
            value is Parcelable ->  MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            value is Serializable -> {
               MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            }
            // Reached only for lists and maps that are not Serializable, because ArrayList and
            // similar standard collections match the branch above.
            value is List<*> -> {
                MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            }
            value is Map<*, *> -> {
                MMKV.defaultMMKV().encode(key, Gson().toJson(value))
            }
            else -> throw IllegalStateException("now yet not support this")
        }
    }


    override fun getInt(key: String, def: Int): Int {
        return MMKV.defaultMMKV().decodeInt(key, def)
    }

    override fun getLong(key: String, def: Long): Long {
        return MMKV.defaultMMKV().decodeLong(key, def)
    }

    override fun getBoolean(key: String, def: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, def)
    }

    override fun getDouble(key: String, def: Double): Double {
        return MMKV.defaultMMKV().decodeDouble(key, def)
    }

    override fun getBytes(key: String): ByteArray? {
        return MMKV.defaultMMKV().decodeBytes(key)
    }

    /**
     * Returns null when the key is absent, and BfCache then substitutes its own default.
     */
    override fun get(key: String): String? {
        return MMKV.defaultMMKV().decodeString(key)
    }

    override fun remove(key: String) {
        MMKV.defaultMMKV().remove(key)
    }

}
