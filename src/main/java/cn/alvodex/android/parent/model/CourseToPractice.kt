/*
 * Parcelable practice record for a lesson, with knowledge and teacher comments.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only id is non-null; handle every other field being absent.
 */
@Parcelize
data class CourseToPractice(
    val id: Long,
    val lesson: String?,
    val knowledge: String?,
    val comment: String?,
    val createAt: String?,
    val updateAt: String?,
    val comments: List<String>?,
    val teacher_id:Long?,
    val teacher_figure_url:String?
):Parcelable
