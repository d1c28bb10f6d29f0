/*
 * Holds one teacher's profile: a numeric user id, nullable text fields and nullable tag lists.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, and Serializable is also declared, so either mechanism
 * can carry it.
 */
@Parcelize
data class OnlineCourseTeacherInfo(
    val userId: Long,
    val realName: String?,
    val avatars: String?,
    val picture: String?,
    val country: String?,
    val tagSummary: List<String>?,
    val tagEducation: List<String>?,
    val tagJob: List<String>?,
    val tagTrait: List<String>?

) : Parcelable, java.io.Serializable {

}
