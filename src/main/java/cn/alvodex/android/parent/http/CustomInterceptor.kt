/*
 * Rewrites each outgoing request from its Server header. The base URL that HttpUrlManager holds
 * under that name replaces the scheme and host. An access_token query parameter from BfCache is
 * then appended unless the name is Base or the IgnoreToken header is true. The Server header is
 * then dropped and x-be-product is added when it is missing; a request with no Server header keeps
 * its URL unchanged.
 */
package cn.alvodex.android.parent.http

import cn.alvodex.android.parent.BuildConfig
import cn.alvodex.android.parent.cache.BfCache

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Description:拦截器
 */
class CustomInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //固有的请求头
        val headers = request.headers()
        val requestBuilder = request.newBuilder()

        //自定义业务
        var httpUrl = request.url().toString()
        // HttpUrlManager.get throws for a name it does not hold, so every Server value used on a
        // request needs a registered base.
        val serverNames = headers["Server"]
        if (!serverNames.isNullOrEmpty()) {
            val path = httpUrl.substringAfter("://").substringAfter("/")
            serverNames?.run {
                httpUrl =
                    StringBuilder().append(HttpUrlManager.get(this@run)).append(path).toString()
                // An existing query string makes the token join with &, as in
                // ?orderCode=7&access_token=..., while a bare path gets ?access_token=....
                var split = if (httpUrl.contains("?")) "&" else "?"
                httpUrl += when (this@run) {
                    "Base" -> {
                        ""
                    }

                    else -> {
                        if ((headers["IgnoreToken"] ?: "") != "true")
                            split + "access_token=${BfCache.get("access_token")}" // "&access_token=fake"  "?access_token=fake"
                        else ""
                    }

                }
            }
        }
        requestBuilder.url(StringBuilder(httpUrl).toString())

        //删除特殊处理过的请求头
        headers.names().filter {
            return@filter it != "Server"
        }.map {
            Pair(it, headers[it] ?: "")
        }.forEach {
            requestBuilder.header(it.first, it.second)
        }
        // Removing Server here means only the rewritten URL, and not the routing name, reaches the
        // network.
        requestBuilder.removeHeader("Server")
        //添加其他请求头
        if (headers["x-be-product"] == null) requestBuilder.addHeader("x-be-product", BuildConfig.HEADER_ALVODEX_PARENT)


        return chain.proceed(requestBuilder.build())
    }
}
