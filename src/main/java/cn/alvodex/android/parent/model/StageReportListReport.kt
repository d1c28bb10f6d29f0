package cn.alvodex.android.parent.model

/**
 * 阶段报告列表项
 */
data class StageReportListReport(
    // 报告完结时间
    val reportFinishedTime: String,
    //阶段报告名字
    val reportName: String,
    //阶段链接URL
    val reportUrl: String,
    //阶段
    val stage: Int,
    val stageText: String,
    //阶段类型
    val stageType: String,
    //阶段
    val step: Int,
    val studentId: Int
)
