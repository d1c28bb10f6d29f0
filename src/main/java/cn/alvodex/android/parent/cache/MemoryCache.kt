/*
 * Holds values as objects in an LruCache, and typed getters cast and ignore def, returning null on
 * a miss.
 */
package cn.alvodex.android.parent.cache

import android.util.LruCache

class MemoryCache : ICache {
    /**
     * sizeOf is not overridden, so each entry counts as 1 and this caps the count at 31,457,280
     * entries, not bytes.
     */
    private val lruCache  = LruCache<String, Any>(30 * 1024 * 1024)
    override fun put(key: String, value: Any) {
        lruCache.put(key, value)
    }

    override fun remove(key: String) {
        lruCache.remove(key)
    }

    override fun getInt(key: String, def: Int): Int? {
        // If the key holds another type, such as a Long, this cast throws ClassCastException.
        return lruCache.get(key) as Int?
    }

    override fun getLong(key: String, def: Long): Long? {
        return lruCache.get(key) as Long?
    }

    override fun getBoolean(key: String, def: Boolean): Boolean? {
        return lruCache.get(key) as Boolean?
    }

    override fun getBytes(key: String): ByteArray? {
        return lruCache.get(key) as ByteArray?
    }

    override fun getDouble(key: String, def: Double): Double? {
        return lruCache.get(key) as Double?
    }

    override fun get(key: String): String? {
        // A list, map or parcelable is held as itself here; get() reads its JSON from disk.
        return lruCache.get(key) as? String
    }

}
