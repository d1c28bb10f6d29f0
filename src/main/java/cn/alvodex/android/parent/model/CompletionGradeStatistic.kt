/*
 * Immutable pair of a count and its text label; not Serializable.
 */
package cn.alvodex.android.parent.model

data class CompletionGradeStatistic(
    val count: Int,
    val text: String
)
