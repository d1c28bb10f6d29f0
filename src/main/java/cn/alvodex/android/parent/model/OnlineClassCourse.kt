/*
 * @Parcelize generates the Parcelable code for a class topic, a type description and two course
 * lists, and every field may be null.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OnlineClassCourse(
    val classTopic: String?,
    val classTypeDesc: String?,
    val list: List<OnlineCourse>?,
    val scheduleList: List<OnlineCourse>?,
): Parcelable
