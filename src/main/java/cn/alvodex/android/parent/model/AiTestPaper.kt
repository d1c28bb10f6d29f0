package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 整体纸质报告，相关数据
 */
data class AiTestPaper(
    var paper_name: String,
    var paper_amount: Int = 0,
    var paper_rate_correct: Double
) : Serializable
