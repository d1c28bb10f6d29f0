package cn.alvodex.android.parent.model

/**
 * childInfo may be null while memberJson is always set; both are read-only.
 */
class ChildInfoAndMember(
        childInfo: ChildInfo?,
        memberJson: String) {
    val childInfo = childInfo
    val memberJson = memberJson
}
