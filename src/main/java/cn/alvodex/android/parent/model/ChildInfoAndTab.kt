/*
 * Pairs a possibly null ChildInfo with a non-null tab JSON string; both are read-only.
 */
package cn.alvodex.android.parent.model

class ChildInfoAndTab(childInfo: ChildInfo?, tabJson: String) {
    val childInfo = childInfo
    val tabJson = tabJson
}
