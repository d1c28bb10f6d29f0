/*
 * Holds one day of a child's learning: ten optional course groups and two counts. Three groups are
 * typed OnlineClassCourse and seven are PaperClassCourse.
 */
package cn.alvodex.android.parent.model

/**
 * Any course group may be null and must be checked before use, while both counts are plain
 * non-null Ints.
 */
data class ChildTodayLearn(val class_small_courses: OnlineClassCourse?,

                           val master_courses: OnlineClassCourse?,

                           val online_courses: OnlineClassCourse?,

                           val paper_knowledge_courses: PaperClassCourse?,

                           val paper_word_courses: PaperClassCourse?,

                           val paper_reading_courses: PaperClassCourse?,

                           val other_courses: PaperClassCourse?,

                           val review_class_courses: PaperClassCourse?,

                           val review_class_reading_courses: PaperClassCourse?,

                           val kindergarten_courses: PaperClassCourse?,

                           val course_finished_count: Int,

                           val course_unfinished_count: Int)
