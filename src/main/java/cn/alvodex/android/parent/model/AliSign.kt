/*
 * Carries a data string, a return code that defaults to 0, and a message.
 */
package cn.alvodex.android.parent.model

data class AliSign(
    var data: String,
    var returnCode: Int = 0,
    var returnMsg: String
)
