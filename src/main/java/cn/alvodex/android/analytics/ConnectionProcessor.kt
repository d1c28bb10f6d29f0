package cn.alvodex.android.analytics

import android.util.Log

class ConnectionProcessor(private var store_: AnalyticsStore, private val dataSend_: AnalyticsDataSend,
                          private val checkAction_: () -> Boolean = { true }) : Runnable {

    // Drains stored requests until none remain, checkAction_ returns false or a send fails; a request
    // leaves the store only through the success callback, a failed one stays for the next tick.
    override fun run() {
        var failed = false
        while (!failed) {
            val requestStr = store_.findFirstConnection()
            if (Analytics.isLoggingEnabled) {
                Log.d(Analytics.TAG, requestStr)
            }
            if (requestStr.isEmpty()) {
                break
            }
            if (!checkAction_()) {
                break
            }

            dataSend_.send(requestStr, {  store_.removeConnection(requestStr) }, { it.printStackTrace(); failed = true })

        }
    }
}
