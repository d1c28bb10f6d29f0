/*
 * Turns any Throwable from a request into one ApiException with a code, message and exType. The
 * branches are tried in order: an ApiException passes through unchanged, and anything unmatched
 * gets code 1000 and its own message.
 */
package cn.alvodex.android.commons.http

import com.google.gson.JsonParseException
import java.io.IOException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 把请求中的异常统一转成 ApiException：HTTP 错误的 exType 为 2，交由界面处理（401 提示 token 过期）
 */
object ExceptionEngine {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002

    fun handleException(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is HttpException -> ApiException(e.code(), e.message(), 2)
        is ServerException -> ApiException(e.code, e.msg, 1)
        is JsonParseException, is JSONException -> ApiException(PARSE_ERROR, "解析错误", 1)
        is IOException -> ApiException(NETWORK_ERROR, "网络连接失败", 1)
        else -> ApiException(UNKNOWN, e.message ?: "未知错误", 1)
    }
}
