/*
 * Serializable holder for nullable paper and oral tests plus a count defaulting to zero.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

data class CourseAiTest(
    var paper: AiTestPaper?,
    var oral: AiTestOral?,
    var test_amount: Int = 0
) : Serializable
