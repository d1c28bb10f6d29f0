/*
 * Contract for both cache tiers: nullable getters let a tier report a miss, so BfCache falls
 * through to the next.
 */
package cn.alvodex.android.parent.cache

interface ICache {
    fun put(key: String, value: Any)
    fun getInt(key: String, def: Int): Int?
    fun getLong(key: String, def: Long): Long?
    fun getBoolean(key: String, def: Boolean): Boolean?
    fun getDouble(key: String, def: Double): Double?
    fun getBytes(key: String): ByteArray?
    fun get(key: String): String?
    fun remove(key: String)
}
