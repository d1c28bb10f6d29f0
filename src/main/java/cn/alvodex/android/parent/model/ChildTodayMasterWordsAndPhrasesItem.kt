/*
 * Describes one word or phrase with its definition, count and star value, each of them nullable.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChildTodayMasterWordsAndPhrasesItem(val value: String?,

                                               val definition: String?,

                                               val count: Long?,

                                               val star: Int?) : Parcelable
