package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 完成度分数
 *
 */
data class CompletionGrade(
    var text: String,
    var count: Int = 0
) : Serializable
