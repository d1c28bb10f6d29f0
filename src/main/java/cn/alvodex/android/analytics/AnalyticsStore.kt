/*
 * Wraps a DataStore and limits how much it can hold, keeping at most 100 events and 1000 pending
 * request strings. New items beyond those limits are dropped without notice. Methods that add or
 * remove entries are synchronized, so a size check or list removal and the matching DataStore
 * write happen together. Removals first take the entry out of the list the DataStore returns, and
 * forward the removal to the DataStore only if that list actually changed. Location and metrics
 * properties pass straight through to the DataStore.
 */
package cn.alvodex.android.analytics

class AnalyticsStore(private val dataStore: DataStore) {

    /**
     * The fields are copied into a new Event, which then goes through the private cap check.
     */
    @Synchronized
    fun addEvent(key: String,
                 segmentation: Map<String, String>,
                 timestamp: Long,
                 hour: Int,
                 dow: Int,
                 count: Int,
                 sum: Double,
                 dur: Double) {
        val event = Event()
        event.key = key
        event.segmentation = segmentation
        event.timestamp = timestamp
        event.hour = hour
        event.dow = dow
        event.count = count
        event.sum = sum
        event.dur = dur
        addEvent(event)
    }

    private fun addEvent(event: Event) {
        // When 100 events are already stored, the 101st is discarded rather than replacing an
        // older one.
        if (eventsList().size < MAX_EVENTS) {
            dataStore.putEvent(event)
        }
    }

    @Synchronized
    fun addConnection(str: String?) {
        str?.apply {
            // Null and empty strings are ignored, so an empty request never reaches the store.
            if (str.isNotEmpty() && dataStore.connectionList.size < MAX_REQUESTS) {
                dataStore.putConnection(str)
            }
        }
    }

    fun eventsList(): MutableList<Event> {
        return dataStore.eventList
    }

    @Synchronized
    fun removeEvents(eventsToRemove: Collection<Event>?) {
        eventsToRemove?.apply {
            if (!isEmpty()) {
                val recordedEvents = eventsList()
                // Null or empty input does nothing. The DataStore is told to remove events only
                // when at least one of them matched an entry in its list.
                val modified = recordedEvents.removeAll(eventsToRemove)
                if (modified) {
                    dataStore.removeEvents(eventsToRemove)
                }
            }
        }
    }

    @Synchronized
    fun removeConnection(str: String?) {
        str?.apply {
            // Thanks to the short-circuit, an empty string is never looked up, and
            // dataStore.removeConnection runs only when the list really contained the string.
            if ((str.isNotEmpty() && connections().remove(str))) {
                dataStore.removeConnection(str)
            }
        }
    }

    fun isEmptyConnections(): Boolean {
        return dataStore.connectionList.isEmpty()
    }

    fun events(): List<Event> {
        return dataStore.eventList
    }

    private fun connections(): MutableList<String> {
        return dataStore.connectionList
    }

    /**
     * ConnectionProcessor treats an empty result as meaning there are no requests left and stops
     * its loop.
     */
    fun findFirstConnection(): String {
        return dataStore.findFirstConnection()
    }

    internal var location: String
        get() = dataStore.location
        set(value) {
            dataStore.location = value
        }

    internal var locationCity: String
        get() = dataStore.locationCity
        set(value) {
            dataStore.locationCity = value
        }

    internal var locationCountryCode: String
        get() = dataStore.locationCountryCode
        set(value) {
            dataStore.locationCountryCode = value
        }


    internal var locationIpAddress: String
        get() = dataStore.locationIpAddress
        set(value) {
            dataStore.locationIpAddress = value
        }

    /**
     * Because the default is false, calling this without an argument turns location back on.
     */
    internal fun setLocationDisabled(locationDisabled: Boolean = false) {
        dataStore.setLocationDisabled(locationDisabled)

    }

    internal val locationDisabled: Boolean
        get() = dataStore.locationDisabled

    internal var metricsInfo: String
        get() = dataStore.metricsInfo
        set(value) {
            dataStore.metricsInfo = value
        }

    /**
     * Analytics.halt calls this, which drops all stored events, requests and properties kept by
     * the DataStore.
     */
    internal fun clear() {
        dataStore.clear()
    }

    companion object {
        private const val MAX_EVENTS = 100
        private const val MAX_REQUESTS = 1000
    }
}
