/*
 * Turns location settings or event segmentations into request payloads, adds each payload to the
 * store's connection list, then calls tick so that a ConnectionProcessor drains that list on a
 * background thread. The store is the state shared between callers and the processor. tick runs
 * after every enqueue. It submits a new processor only when connections are queued and no earlier
 * one is still running.
 */
package cn.alvodex.android.analytics

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.json.JSONArray
import org.json.JSONObject

/**
 * Internal Queue that manages connections
 */
class ConnectionQueue(private var store: AnalyticsStore, private val dataSend: AnalyticsDataSend) {

    /**
     * Holds the last submitted processor so that tick can tell whether it has finished.
     */
    private var connectionProcessorFuture: Future<*>? = null // keeps reference to the current connection processor

    /**
     * This is created on first use, and its single worker thread runs submitted processors one
     * after another.
     */
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    internal val analyticsStore: AnalyticsStore
        get() = store

    internal fun beginSession() {

    }

    internal fun updateSession(duration: Int) {


    }

    fun endSession(duration: Int) {

    }

    internal fun sendUserData() {

    }

    /**
     * Sends location data
     */
    internal fun sendLocation() {
        checkInternalState()

        // With location disabled, the result is "timestamp=…&hour=…&dow=…&location=", which
        // carries an empty location. Otherwise only the non-empty fields are appended.
        var post = "timestamp=" + Analytics.currentTimestampMs() +
                "&hour=" + Analytics.currentHour() +
                "&dow=" + Analytics.currentDayOfWeek()
        if (analyticsStore.locationDisabled) {
            post += "&location="
        } else {
            val location = analyticsStore.location
            val locationCity = analyticsStore.locationCity
            val locationCountryCode = analyticsStore.locationCountryCode
            val ipAddress = analyticsStore.locationIpAddress
            if (location.isNotEmpty()) {
                post += "&location=$location"
            }
            if (locationCity.isNotEmpty()) {
                post += "&city=$locationCity"
            }
            if (locationCountryCode.isNotEmpty()) {
                post += "&country_code=$locationCountryCode"
            }
            if (ipAddress.isNotEmpty()) {
                post += "&ip=$ipAddress"
            }
        }
        // Queues the payload before tick, so the emptiness check sees this entry.
        store.addConnection(post)
        tick()
    }

    /**
     * Records events
     */
    fun recordEvents(events: List<Event>) {
        val array = JSONArray()
        // If no event has an identifier, this stays "{}" and is still queued. Two matching events
        // give {"identifierNewLog":[{…},{…}]}.
        val obj = JSONObject()
        for (event in events) {
            // Each event needs a non-null segmentation; one without an identifierNewLog value is
            // left out, and a value that doesn't parse as a JSON object makes this loop throw.
            var segmentation = event.segmentation!!
            var identifier = segmentation.get("identifierNewLog") ?: continue
            array.put(JSONObject(identifier))
        }

        if (array.length() > 0) {
            obj.put("identifierNewLog", array)
        }

        Log.d("AlvodexAnalytics", "##################/ " + obj.toString())

        store.addConnection(obj.toString())
        tick()
    }

    //private methods
    /**
     * Internal state check; currently always passes
     */
    private fun checkInternalState(): Boolean {

        return true
    }


    /**
     * Tick connection process
     */
    private fun tick() {
        if (!store.isEmptyConnections()) {
            // Submits again only when no processor exists or the last one is done, so a running
            // processor is never joined by a second.
            if (connectionProcessorFuture == null || connectionProcessorFuture!!.isDone) {
                connectionProcessorFuture = executor.submit(ConnectionProcessor(store, dataSend))
            }
        }
    }
}
