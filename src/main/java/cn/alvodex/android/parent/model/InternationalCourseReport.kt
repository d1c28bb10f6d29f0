/*
 * Holds one international-stage course report: course data, knowledge, phrase and word details,
 * today's task count and done flag, and a goal, all Java-serializable.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

data class InternationalCourseReport(
        var course: CourseData,
        var knowledge: CourseDataDetail,
        var international_stage: String,
        var phrase: CourseDataDetail,
        var today_task: Int = 0,
        var today_task_finished: Boolean,
        var word: CourseDataDetail,
        var goal: String
) : Serializable
