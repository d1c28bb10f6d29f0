/*
 * Holds one national-stage course report; only today_task defaults to 0, so every other field must
 * be supplied at construction.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

data class NationalCourseReport(
        var course: CourseData,
        var national_stage: String,
        var knowledge: CourseDataDetail,
        var phrase: CourseDataDetail,
        var today_task: Int = 0,
        var today_task_finished: Boolean,
        var word: CourseDataDetail,
        var goal: String
) : Serializable
