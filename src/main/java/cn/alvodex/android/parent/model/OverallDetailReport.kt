/*
 * Bundles a finished count with an optional date, course list and member.
 */
package cn.alvodex.android.parent.model

data class OverallDetailReport(
    val finished:Int,
    val date:String?,
    val courses: List<OverallDetailCourse>?,
    val member: OverallDetailMember?
) {

}
