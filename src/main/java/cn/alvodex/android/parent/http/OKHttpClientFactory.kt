/*
 * Sends JSON POST requests outside Retrofit through one OkHttpClient that each instance builds for
 * itself. postJson adds the access token to the URL, attaches the given headers and the JSON body,
 * and returns at once.
 */
package cn.alvodex.android.parent.http

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Description:不经过 Retrofit 的请求（支付签名地址由支付配置给出）
 */
class OKHttpClientFactory {

    /**
     * Connecting and reading may each take up to 60 seconds before the call fails with an error in
     * the callback.
     */
    private val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    /**
     * 以 JSON 为 body 异步 POST，access_token 与 CustomInterceptor 一样放在查询参数里
     */
    fun postJson(url: String, headers: Headers, json: String, accessToken: String, callback: Callback) {
        val split = if (url.contains("?")) "&" else "?"
        val request = Request.Builder()
                .url("$url${split}access_token=$accessToken")
                .headers(headers)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build()
        // enqueue does not wait for the response. The callback runs on OkHttp's worker threads,
        // not the main thread.
        client.newCall(request).enqueue(callback)
    }
}
