/*
 * Wraps student ids in one Parcelable, with a reassignable list reference.
 */
package cn.alvodex.android.parent.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubmitChildIdList(var studentIdList: List<Long>):Parcelable
