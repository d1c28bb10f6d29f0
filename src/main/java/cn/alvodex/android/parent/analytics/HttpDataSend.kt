/*
 * Implements AnalyticsDataSend with one OkHttpClient: send builds a POST of the given JSON text,
 * runs it on the calling thread and reports the outcome through the callbacks.
 */
package cn.alvodex.android.parent.analytics

import cn.alvodex.android.analytics.AnalyticsDataSend
import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.utils.JsonU

import java.io.IOException

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 统计数据上报：把一批数据以 JSON POST 到 Api-Base 的 analytics。
 * 同步请求（ConnectionProcessor 在自己的线程里逐条等结果）；HTTP 2xx 且 returnCode 为 200 才算成功
 */
class HttpDataSend : AnalyticsDataSend {

    /**
     * One client serves all sends, so its connection pool and threads are reused.
     */
    private val client = OkHttpClient()

    override fun send(data: String, success: () -> Unit, failure: (e: Exception) -> Unit) {
        try {
            val request = Request.Builder()
                    .url(HttpUrlManager.get("Api-Base") + "analytics")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data))
                    .build()
            // use closes the response, releasing its connection whichever branch runs.
            client.newCall(request).execute().use { response ->
                val body = response.body()?.string() ?: ""
                if (response.isSuccessful && JsonU.getInt(body, "returnCode") == 200) {
                    success()
                } else {
                    // The HTTP code and body go into the message, for example "analytics send
                    // failed: 500" followed by the body text.
                    failure(IOException("analytics send failed: ${response.code()} $body"))
                }
            }
        } catch (e: Exception) {
            // Any error while building or running the request ends here, as does an exception
            // thrown from success(), which then also calls failure.
            failure(e)
        }
    }
}
