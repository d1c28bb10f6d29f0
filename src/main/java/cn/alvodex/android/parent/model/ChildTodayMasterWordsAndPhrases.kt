/*
 * Splits vocabulary into phrases and words that share one item type.
 */
package cn.alvodex.android.parent.model

/**
 * Either list may be null, independently of the other.
 */
data class ChildTodayMasterWordsAndPhrases(val phrases: List<ChildTodayMasterWordsAndPhrasesItem>?,

                                           val words: List<ChildTodayMasterWordsAndPhrasesItem>?)
