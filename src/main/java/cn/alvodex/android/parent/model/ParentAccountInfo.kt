/*
 * Mutable data holder for an account's id, username, type and mobile, all non-null strings.
 */
package cn.alvodex.android.parent.model

data class ParentAccountInfo
(
        var id : String,
        var username : String,
        var type : String,
        var mobile : String
)
