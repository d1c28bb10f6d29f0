/*
 * Two-tier key-value cache: set writes to an in-memory LRU and to MMKV on disk, and typed reads
 * try memory, then disk, then the default. init must run first, since both tiers are lateinit.
 */
package cn.alvodex.android.parent.cache

import android.content.Context
import com.tencent.mmkv.MMKV

object BfCache {

    lateinit var memoryCache : MemoryCache
    lateinit var diskCache : DiskCache

    /**
     * 初始化缓存，memoryCache,diskCache
     * */
    fun init(context: Context){
        memoryCache = MemoryCache()
        MMKV.initialize(context)
        diskCache = DiskCache()
    }

    /**
     * 这里一般选择性的存入缓存
     * */
    fun set(key : String, value: Any?) {
        // A null value is skipped, so it never clears an earlier entry.
        if(value == null) return
        memoryCache.put(key, value)
        diskCache.put(key, value)
    }

    fun getInt(key: String, def: Int = 0): Int {
        // Memory ignores def and returns null on a miss, so only the disk read applies def.
        return memoryCache.getInt(key, def) ?: diskCache.getInt(key, def)
    }

    fun getLong(key: String, def: Long = 0): Long {
        return memoryCache.getLong(key, def) ?: diskCache.getLong(key, def)
    }

    fun getBoolean(key: String, def: Boolean = false): Boolean {
        return memoryCache.getBoolean(key, def) ?: diskCache.getBoolean(key, def)
    }
    fun getDouble(key: String, def: Double = 0.0): Double {
        return memoryCache.getDouble(key, def) ?: diskCache.getDouble(key, def)
    }
    fun get(key: String, def: String = ""): String {
        return memoryCache.get(key) ?: diskCache.get(key) ?: def
    }

    fun remove (key: String){
        memoryCache.remove(key)
        diskCache.remove(key)
    }
}
