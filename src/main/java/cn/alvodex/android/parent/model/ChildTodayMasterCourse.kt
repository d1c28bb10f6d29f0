/*
 * Wraps an optional list of PaperCourse entries.
 */
package cn.alvodex.android.parent.model

/**
 * A null list and an empty list are separate cases.
 */
data class ChildTodayMasterCourse(val courses: List<PaperCourse>?)
