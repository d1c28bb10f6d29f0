/*
 * Holds a user's remind flag plus its creation and update time strings.
 */
package cn.alvodex.android.parent.model

data class TeacherRemind(
        val remind: Boolean,
        val create_at: String,
        val update_at: String,
        val user_id: Long
)
