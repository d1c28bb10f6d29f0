/*
 * Null-safe emptiness checks for collections, arrays and SimpleArrayMap, where a null receiver
 * counts as empty.
 */
package cn.alvodex.android.extensions

import androidx.collection.SimpleArrayMap

fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun <T> Array<out T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun <K, V> SimpleArrayMap<K, V>?.isNullOrEmpty(): Boolean {
    return this == null || isEmpty
}
