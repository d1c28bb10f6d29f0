/*
 * Pairs a class topic with an optional type description and an optional schedule list.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class AuxiliaryClassCourse(
    val classTopic: String,
    val classTypeDesc: String?,
    val scheduleList: List<AuxiliaryCourse>?
) : Parcelable
