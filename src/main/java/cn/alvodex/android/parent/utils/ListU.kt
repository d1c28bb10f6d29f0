/*
 * Emptiness checks that treat null as empty; @JvmStatic lets Java call them as static methods.
 */
package cn.alvodex.android.parent.utils

object ListU {
    @JvmStatic
    fun <V> isEmpty(sourceList: List<V>?): Boolean {
        return sourceList == null || sourceList.isEmpty()
    }

    @JvmStatic
    fun <V> notEmpty(sourceList: List<V>?): Boolean {
        return !isEmpty(sourceList)
    }
}
