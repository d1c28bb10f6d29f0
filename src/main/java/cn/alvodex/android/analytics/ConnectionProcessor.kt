package cn.alvodex.android.analytics

import android.util.Log

class ConnectionProcessor(private var store_: AnalyticsStore, private val dataSend_: AnalyticsDataSend,
                          private val checkAction_: () -> Boolean = { true }) : Runnable {

    // Drains stored requests until none remain or checkAction_ returns false; a request leaves the
    // store only through the success callback.
    override fun run() {
        while (true) {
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

            dataSend_.send(requestStr, {  store_.removeConnection(requestStr) }, { it.printStackTrace() })

        }
    }
}
