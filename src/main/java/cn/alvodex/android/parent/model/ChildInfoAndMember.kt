package cn.alvodex.android.parent.model

/**
 * chlidInfo may be null while str is always set; both are read-only.
 */
class ChildInfoAndMember(
        chlidInfo: ChildInfo?,
        str: String) {
    val chlidInfo = chlidInfo
    val str = str
}
