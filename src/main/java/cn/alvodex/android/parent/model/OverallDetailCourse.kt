/*
 * Describes one course with role and completion flags, knowledge lists and timestamps; only
 * isLastItem is a var, defaulting to false so it can be set later.
 */
package cn.alvodex.android.parent.model

data class OverallDetailCourse(
    val id:String,
    val name:String,
    val cover:String,
    val lastModified:Long,
    val student:Boolean,
    val teacher:Boolean,
    val finished:Boolean,
    val review_class: Boolean,
    val national_knowledge: List<String>?,
    val international_knowledge: List<String>?,
    val completion_grade:String,
    var isLastItem: Boolean = false,
    val update_at: String

)
