/*
 * Holds one online class record with its times, course, teacher and grade details, and can be
 * passed between Android components as a Parcelable.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The Parcelize plugin builds the parcel code from every constructor property, so courseInfo and
 * teacherInfo must be types it can write.
 */
@Parcelize
data class OnlineCourse(
    val classId: String,
    val classType: String,
    val date: String?,
    val startTime: Long,
    val endTime: Long,
    val deadTime: Long,
    val courseId: String?,
    val courseInfo: OnlineCourseInfo?,
    val teacherInfo: OnlineCourseTeacherInfo?,
    val grade: String?,
    val descriptionGrade: String,
    val descriptionGradeEnglish: String,
    val flagConsume: Boolean
) : Parcelable
