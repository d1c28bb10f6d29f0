/*
 * Pairs a day's mastered courses with its words and phrases.
 */
package cn.alvodex.android.parent.model

/**
 * Either part may be null.
 */
data class ChildTodayMaster(val courses: ChildTodayMasterCourse?,

                            val childTodayMasterWordsAndPhrases: ChildTodayMasterWordsAndPhrases?)
