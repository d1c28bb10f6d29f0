/*
 * Describes one child account and whether it is bound, as a Parcelable data class that can be
 * passed between Android components.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * type defaults to 0 when left out; it and studentIdentityInfo are the only vars, and like every
 * constructor property they go into the parcel and into equals.
 */
@Parcelize
data class BindingChildInfo constructor(
        val id: Long,
        val username: String?,
        val nickname: String?,
        val alias: String?,
        val real_name: String?,
        val figure_url: String?,
        val mobile: String?,
        val binding: Boolean,
        val english_name: String?,
        var type:Int = 0,
        var studentIdentityInfo: StudentIdentityInfo?

) : Parcelable
