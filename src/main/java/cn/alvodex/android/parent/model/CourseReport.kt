/*
 * Pairs national and international course reports; either may be null.
 */
package cn.alvodex.android.parent.model

import java.io.Serializable

data class CourseReport (var national:NationalCourseReport?,var international:InternationalCourseReport?) : Serializable
