package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 课堂报告头数据对象
 */
data class CourseData (var completion_grade: List<CompletionGrade>, var finished:Int = 0, var excellent: Int = 0, var qualified: Int = 0,var total: Int = 0):Serializable
