/*
 * Groups four reports, each nullable, so any one of them may be absent.
 */
package cn.alvodex.android.parent.model

data class OverallDetail(
    val task_word: OverallDetailReport?,
    val stage_course: OverallDetailReport?,
    val other_course: OverallDetailReport?,
    val oral_report_card: OverallDetailReport?
) {

}
