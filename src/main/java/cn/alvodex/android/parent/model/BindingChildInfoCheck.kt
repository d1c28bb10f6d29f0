/*
 * Holds an is_invite_student flag and its message, marked Serializable.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

data class BindingChildInfoCheck(
        val is_invite_student: Boolean,
        val message: String
) : Serializable
