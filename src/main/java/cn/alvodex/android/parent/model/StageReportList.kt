package cn.alvodex.android.parent.model

/**
 * 阶段报告列表
 */
data class StageReportList(
    val reportList: MutableList<StageReportListReport>?
)
