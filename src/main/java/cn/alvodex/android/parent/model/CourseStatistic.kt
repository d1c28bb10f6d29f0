/*
 * Per-grade completion statistics with excellent, finished and qualified totals.
 */
package cn.alvodex.android.parent.model

data class CourseStatistic(val completion_grade: List<CompletionGradeStatistic>, var excellent: Int,
                           val finished: Int, val qualified: Int)
