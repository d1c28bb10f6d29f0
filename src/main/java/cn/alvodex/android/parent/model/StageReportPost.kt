package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 阶段报告请求
 */
@Parcelize
data class StageReportPost(
    // 学生ID
    var studentId: Long,
    // 学生阶段
    var stage: Int,
    // 学生阶段类型
    var stageType: String,
    // 学生阶段分段
    var step: Int
) : Parcelable
