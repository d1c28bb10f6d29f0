/*
 * Holds one dated course plan: a course count plus seven nullable course slots, four of auxiliary
 * courses and three of online class courses.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel read and write code from the constructor properties, so each course
 * type must itself be parcelable.
 */
@Parcelize
data class ScheduleCoursePlan(
    val date: String,
    val courseAmount: Int,
    val courseClassSmall: OnlineClassCourse?,
    val courseClassOpen: OnlineClassCourse?,
    val courseClass_1P: OnlineClassCourse?,
    val courseKnowledge: AuxiliaryClassCourse?,
    val courseWord: AuxiliaryClassCourse?,
    val courseReading: AuxiliaryClassCourse?,
    val courseKnowledge_1P1: AuxiliaryClassCourse?
) : Parcelable
