package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *@Description: 网课课程信息
 */
@Parcelize
data class OnlineCourseInfo(
    val courseId: String?,
    val courseName: String?,
    val englishName: String?,
    //课程类型
    val type: String?,
    val typeV2: String?,
    //课程难度
    val difficulty: String?,
    val cover: String?,
    //课程费用
    val price: Int,
    val publicDate: Long,
    val lastModified: Long,
    //课程的知识系统
    val knowledgeSystems: List<OnlineKnowledgeSystem>?,
    //课程的能力系统
    val abilitySystems: List<String>?,
    //课程的标签
    val sentenceLabels: List<String>?,
    //课程的国内知识点
    val nationalKnowledge: List<String>?,
    //课程的国际知识点
    val internationalKnowledge: List<String>?,
    val labelType: List<String>?,
    val flagCore: Boolean,
    val flagNotes: Boolean

) : Parcelable {
}
