/*
 * Pairs a text label with a count and a total.
 */
package cn.alvodex.android.parent.model

data class KnowledgeStatistic(
        val count: Int,
        val text: String,
        val total: Int
)
