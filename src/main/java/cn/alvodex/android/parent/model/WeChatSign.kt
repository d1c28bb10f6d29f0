package cn.alvodex.android.parent.model

/**
 * The fields the WeChat SDK's PayReq takes, all as strings (timestamp in seconds).
 */
data class WeChatSign(
        var appId: String?,
        var partnerId: String?,
        var prepayId: String?,
        var nonceStr: String?,
        var timestamp: String?,
        var packageValue: String?,
        var sign: String?
)
