/*
 * Groups a class topic and type description with its nullable list of PaperCourse entries into one
 * Parcelable value.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaperClassCourse(
        val classTopic: String?,
        val classTypeDesc: String?,
        val list: List<PaperCourse>?
):Parcelable
