package cn.alvodex.android.parent.model

/**
 * Answer of the WeChat payRequestUrl; data is set only when returnCode is 200.
 */
data class WeChat(
        var returnCode: Int = 0,
        var data: WeChatSign?
)
