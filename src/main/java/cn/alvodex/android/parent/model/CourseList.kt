package cn.alvodex.android.parent.model

/**
 * One course of the student's timetable (fishcard/service/parent/schedule/page): its start
 * ("yyyy-MM-dd HH:mm"), name, type, teacher and state.
 */
data class CourseList(
        var startTime: String? = null,
        var courseName: String? = null,
        var courseType: String? = null,
        var teacherName: String? = null,
        var status: String? = null
)
