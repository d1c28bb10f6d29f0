/*
 * Immutable tally holding a count, a total, label text and a list of strings.
 */
package cn.alvodex.android.parent.model

data class WordPhraseStatistic(
        val count:Int,
        val data:List<String>,
        val text:String,
        val total:Int
)
