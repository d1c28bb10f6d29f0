/*
 * Holds one child's profile and can be written to a Parcel. @Parcelize generates the Parcel code
 * and CREATOR, so the lint ParcelCreator warning is suppressed.
 */
package cn.alvodex.android.parent.model

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ChildInfo(
        var id: Long,
        var username: String,
        var nickname: String,
        val alias: String?,
        var grade: String,
        var term: String,
        var publication: String?,
        var starting: String,
        var mobile: String?,
        var figure_url: String?,
        var english_name: String?,
        var real_name: String,
        var app_edition: String,
        var studying_abroad: Boolean,
        var international_stage: String,
        var national_stage: String,
        val paper_grade: String?,
        val open_paper: Boolean
) : Parcelable {
    /**
     * Builds a placeholder with id -1, both Booleans false and every String "", including the
     * nullable ones.
     */
    constructor() : this(-1, "", "", "", "", "", "", "", "", "", "", "", "", false, "", "", "", false)
}
