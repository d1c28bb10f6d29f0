package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 孩子的学习数据
 *
 */
data class CourseChildLearn(
    val completion: CompletionLearn?,
    val course_count: Int
) : Serializable
