/*
 * Holds one auxiliary course entry, with its paper and grade details, as a data class that
 * @Parcelize makes Parcelable so it can be put in an Intent or Bundle.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AuxiliaryCourse constructor(
        val classType:String,
        val classTopic:String?,
        val classTypeDesc:String?,
        val date: String,
        val courseId:String,
        val courseInfo:OnlineCourseInfo?,
        val grade:String?,
        val descriptionGrade:String?,
        val descriptionGradeEnglish:String?,
        val paperId:String?,
        val paperName:String?,
        val paperCover:String,
        val avatars:String?,
        val nationalKnowledge:List<String>?,
        var isLastItem:Boolean
): Parcelable {
}
