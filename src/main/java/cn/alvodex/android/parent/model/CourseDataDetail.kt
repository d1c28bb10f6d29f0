package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 课堂报告头数据详情对象
 */
data class CourseDataDetail(var total: Int = 0, var text: String, var count: Int=0):Serializable
