/*
 * Carries one student's membership and lesson-package state as a single record of vals: remaining
 * counts per product, each paired with an expiry timestamp and, for some products, a ready-made
 * remaining-days text.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StudentIdentityInfo(
        val userId: Long,
        val memberType: String?,// 会员种类
        val expireTimeMember: Long,
        val amountClassSvValid: Int,
        val amountClassSvFinished: Int,
        val expireTimeClassSv: Long,
        val expireDescClassSv5: String,
        val amountClassSv10Valid: Int,
        val expireDescClassSv10: String,
        val amountExamOral: Int,
        val expireTimeExamOral: Long,
        val amountOpenCn: Int,
        val expireTimeOpenCn: Long,
        val expireDescOpenCn: String,// 本土口语试听活动剩余天数描述
        val amountOpenUs: Int,
        val expireTimeOpenUs: Long,
        val expireDescOpenUs: String,// 美式口语试听活动剩余天数描述
        val flagPaperV1Auth: Boolean,// 是否开通本土课外app
        val expireTimePaperV1: Long,
        val classSmallId: Long,
        val classSmallName: String?,
        val amountClassSmall: Int
) : Parcelable
