/*
 * Holds a user id, an amount and an expiry time that may be null.
 */
package cn.alvodex.android.parent.model

data class OverallDetailMember(
    val userId:Long,
    val amount:Int,
    val expiry_time:String?


)
