package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 阶段报告
 */
@Parcelize
data class StageReport(

    val advices: MutableList<String>?,
    // 完成等级
    val completeGrade: String,
    // 评价
    val evaluation: String?,

    // 是否是最新的报告
    val flagFresh: Boolean,

    //表示有阶段报告
    val userHasStageReport: Boolean,
    // 报告完结时间
    val reportFinishedTime: String,
    // 报告类型
    val reportType: String,
    //报告链接
    val reportUrl: String,

    val stage: Int,
    //阶段类型
    val stageType: String,
    //当前所处的阶段
    val step: Int,
    val studentId: Int
) : Parcelable
