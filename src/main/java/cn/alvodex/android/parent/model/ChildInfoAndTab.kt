package cn.alvodex.android.parent.model

/**
 * Holds a possibly null ChildInfo with a non-null string; neither can be reassigned.
 */
class ChildInfoAndTab(chlid: ChildInfo?, str: String) {
    val chlid = chlid
    val str = str
}
