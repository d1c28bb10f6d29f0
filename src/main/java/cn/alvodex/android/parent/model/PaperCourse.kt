/*
 * Holds one course entry's descriptive, paper and progress data as a Parcelable record whose
 * properties are all read-only except one mutable flag.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel writing and reading from the primary constructor, so every property
 * is carried across, including the mutable isLastItem and the nested CourseToPractice; as a data
 * class, isLastItem also counts in equals and hashCode.
 */
@Parcelize
data class PaperCourse(
        val course_type: String?,
        val course_type_v2: String?,
        val cover: String?,
        val finished: Boolean,
        val id: String,
        val international_knowledge: List<String>?,
        val key_knowledge: String?,
        val lastModified: Long,
        val name: String?,
        val national_knowledge: List<String>?,
        val paper_id: String?,
        val paper_cover: String?,
        val paper_name: String?,
        val paper_type: String,
        val review_class: Boolean,
        val student: Boolean,
        val teacher: Boolean,
        val completion_grade_score: Int,
        val completion_grade: String?,
        val paper_rate_score: Int,
        val is_paper: Boolean,
        val total_completion_grade: Float,
        val update_at: String,
        val user_review_class: CourseToPractice?,
        var isLastItem: Boolean       //判断是否是当前课程的最后一项
) :Parcelable
