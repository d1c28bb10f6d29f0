/*
 * Read-only data holder pairing a string list with two integer counts and a text value.
 */
package cn.alvodex.android.parent.model

data class PhraseStatistic(val total:Int,
                           val data:List<String>,
                           val count:Int,
                           val text:String
)
