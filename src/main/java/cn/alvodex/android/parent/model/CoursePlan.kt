/*
 * Holds one student's course schedule entries as a Parcelable value.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CoursePlan (
        val scheduleList: List<ScheduleCoursePlan>?,
        val studentId: Long
) : Parcelable
