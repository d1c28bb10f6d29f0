/*
 * Holds the base URLs that CustomInterceptor looks up by a request's Server header; the map is
 * seeded from App.instance.serverConfig when the object is first used and can be changed at
 * runtime.
 */
package cn.alvodex.android.parent.http

import cn.alvodex.android.parent.App

/**
 * Description:管理请求头的拦截方式   固定的或者使用自定义的方式进行拦截
 * Server:Api-自定义名字
 */
object HttpUrlManager {

    private var urlMap = mutableMapOf(
        "Api" to App.instance.serverConfig.apiServer,
        "Api-Base" to App.instance.serverConfig.apiBaseServer,
        "Api-online" to App.instance.serverConfig.apiOnlineServer,
        "Api-pay" to App.instance.serverConfig.apiPayServer,
        "Api-image" to App.instance.serverConfig.apiImageServer,
        "Api-res" to App.instance.serverConfig.apiResServer
    )

    fun resetUrls(urls: Map<String, String>) {
        urlMap.clear()
        urlMap.putAll(urls)
    }

    /**
     * Keeps an existing entry: it returns the stored base when the key exists, otherwise it stores
     * value and returns it.
     */
    fun add(key: String, value: String): String {
        return urlMap[key] ?: value.apply {
            urlMap[key] = value
        }
    }

    /**
     * getValue throws NoSuchElementException for an absent key, including one dropped by
     * resetUrls.
     */
    fun get(key: String): String {
        return urlMap.getValue(key)
    }

    fun update(key: String, value: String) {
        urlMap[key] = value
    }
}
