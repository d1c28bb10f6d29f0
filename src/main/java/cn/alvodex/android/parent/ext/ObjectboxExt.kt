/*
 * Extensions that give any Iob the Box for its own runtime class in the app-wide BoxStore: query
 * returns every stored object of that class, and save puts the receiver.
 */
package cn.alvodex.android.parent.ext

import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.bean.Iob

import io.objectbox.BoxStore

fun <T : Iob> T.query(boxStore: BoxStore = App.instance.boxStore): List<T> {
    return boxStore.boxFor(javaClass).query().build().find()
}

fun <T : Iob> T.save(boxStore: BoxStore = App.instance.boxStore) {
    boxStore.boxFor(javaClass).put(this)
}
