/*
 * Read-only learning snapshot; @Parcelize generates the Parcelable code from the
 * primary-constructor properties, so it can be passed in Intents and Bundles.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CourseChildKgLearn(
    val finished: Int = 0,
    val listening_time: Long,
    val record_score: Long,
    val stage_level: String,
    val stage: Int = 0,
    val progress: Double
) : Parcelable
