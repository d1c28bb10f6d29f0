/*
 * Beans implementing this are Serializable, so DiskCache stores them as JSON.
 */
package cn.alvodex.android.parent.bean

import java.io.Serializable

interface Iob : Serializable
