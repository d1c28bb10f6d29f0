/*
 * Holds three knowledge-system strings; @Parcelize generates its Parcelable implementation.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OnlineKnowledgeSystem(
    val knowledgeSystemOne:String,
    val knowledgeSystemThree:String,
    val knowledgeSystemTwo:String
):Parcelable
