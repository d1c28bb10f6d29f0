package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 整体口语报告，相关数据
 */
data class AiTestOral(
    var course_name: String,
    var score: Int = 0,
    var report: Double
) : Serializable
