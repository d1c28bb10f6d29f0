/*
 * Keeps analytics events, connection strings, device metrics and location fields in one MMKV
 * instance that opens lazily. Events and connections are each held as a single string under their
 * own key, with a delimiter after every item. Each add or remove reads the whole list back,
 * changes it in memory and writes the full string again. Events are stored as JSON text and
 * rebuilt through Event.fromJSON. The other getters and setters each map one key to one value, and
 * return an empty string or false when the key is absent.
 */
package cn.alvodex.android.parent.analytics

import cn.alvodex.android.analytics.DataStore
import cn.alvodex.android.analytics.Event
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import timber.log.Timber

/**
 * 自定义持久化类
 */
class MMKVStore : DataStore {
    companion object {
        private const val PREFERENCES = "ANALYTICS_STORE"
        private const val EVENTS_PREFERENCE = "EVENTS"
        private const val CONNECTIONS_PREFERENCE = "CONNECTIONS"
        private const val DEVICE_INFO_PREFERENCE = "DEVICE_INFO"
        private const val LOCATION_PREFERENCE = "LOCATION"
        private const val LOCATION_CITY_PREFERENCE = "LOCATION_CITY"
        private const val LOCATION_COUNTRY_CODE_PREFERENCE = "LOCATION_COUNTRY_CODE"
        private const val LOCATION_IP_ADDRESS_PREFERENCE = "LOCATION_IP_ADDRESS"
        private const val LOCATION_DISABLED_PREFERENCE = "LOCATION_DISABLED"

        /**
         * Written after every item, including the last, so a saved list always ends with it. The
         * readers pass it to split as a regex, but it has no regex metacharacters, so it matches
         * literally.
         */
        private const val DELIMITER = ":::"
    }

    /**
     * The store's own instance, opened on first access rather than when the store is constructed.
     */
    private val preferences: MMKV by lazy { MMKV.mmkvWithID(PREFERENCES) }

    override fun getEventList(): MutableList<Event> {
        val eventList = mutableListOf<Event>()
        val eventString = preferences.getString(EVENTS_PREFERENCE, "")
        if (!eventString.isNullOrEmpty()) {
            // Splitting "a:::b:::" gives ["a", "b", ""]. dropLastWhile strips the trailing empty
            // piece that the save methods leave behind.
            val eventStringArray = eventString.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }
            for (eventJsonString in eventStringArray) {
                // Each piece must be valid JSON text, because the JSONObject constructor throws on
                // malformed input. Entries for which fromJSON returns null are skipped silently.
                val event = Event.fromJSON(JSONObject(eventJsonString))
                if (event != null) {
                    eventList.add(event)
                }
            }

            // 按时间戳倒序排列
            if (eventList.size > 1) {
                // putEvent appends after this sort, so the stored string is ordered only until the
                // next read sorts it again.
                eventList.sortByDescending { it.timestamp }
            }
        }
        return eventList
    }

    override fun getConnectionList(): MutableList<String> {
        val connectionString = preferences.getString(CONNECTIONS_PREFERENCE, "")
        return if (connectionString.isNullOrEmpty()) {
            mutableListOf()
        } else {
            // Connections are stored as raw strings, not JSON, and they keep insertion order
            // because this path does not sort.
            connectionString.split(DELIMITER.toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
        }
    }

    override fun putConnection(connection: String) {
        // A read-modify-write that allows duplicates. The new connection goes to the end, so
        // findFirstConnection keeps returning the oldest one until it is removed.
        val connectionList = getConnectionList()
        connectionList.add(connection)
        saveConnection(connectionList)
    }

    override fun putEvent(event: Event) {
        val eventList = getEventList()
        eventList.add(event)
        saveEvent(eventList)
    }

    override fun removeEvent(event: Event) {
        val eventList = getEventList()
        // Removes only the first stored event equal to the argument. If none matches, the list is
        // written back unchanged.
        eventList.remove(event)
        saveEvent(eventList)
    }

    override fun removeEvents(events: Collection<Event>) {
        val eventList = getEventList()
        // Removes every stored event equal to any member of events, duplicates included.
        eventList.removeAll(events)
        saveEvent(eventList)
    }

    override fun removeConnection(connection: String) {
        val connectionList = getConnectionList()
        // Drops only the first equal copy, whereas removeConnections drops all copies.
        connectionList.remove(connection)
        saveConnection(connectionList)
    }

    override fun removeConnections(connectionsToRemove: Collection<String>) {
        val connectionList = getConnectionList()
        connectionList.removeAll(connectionsToRemove)
        saveConnection(connectionList)
    }

    override fun clear() {
        with(preferences) {
            remove(EVENTS_PREFERENCE)
            remove(CONNECTIONS_PREFERENCE)
            // This wipes every key in the store's own instance, including location and device
            // info, not only the two keys above.
            clear()
        }
    }

    /**
     * Returns an empty string when nothing is stored. Otherwise it returns the earliest saved
     * connection still present.
     */
    override fun findFirstConnection(): String {
        val connections = getConnectionList()
        return if (connections.isEmpty()) {
            ""
        } else {
            connections[0]
        }
    }

    private fun saveEvent(list: MutableList<Event>) {
        val stringBuilder = StringBuilder()
        list.forEach {
            stringBuilder.append(it.toJSON())
            stringBuilder.append(DELIMITER)
        }
        val joinedEvents = stringBuilder.toString()
        // Logs the entire serialized event list at debug level on every save.
        Timber.d(joinedEvents)
        preferences.putString(EVENTS_PREFERENCE, joinedEvents)
    }

    private fun saveConnection(list: MutableList<String>) {
        val stringBuilder = StringBuilder()
        list.forEach {
            stringBuilder.append(it)
            stringBuilder.append(DELIMITER)
        }
        preferences.putString(CONNECTIONS_PREFERENCE, stringBuilder.toString())
    }

    override fun setLocation(latLonCoordinates: String) {
        preferences.putString(LOCATION_PREFERENCE, latLonCoordinates)
    }

    override fun setLocationCity(city: String) {
        preferences.putString(LOCATION_CITY_PREFERENCE, city)
    }

    override fun setLocationCountryCode(countryCode: String) {
        preferences.putString(LOCATION_COUNTRY_CODE_PREFERENCE, countryCode)
    }

    override fun setLocationIpAddress(ipAddress: String) {
        preferences.putString(LOCATION_IP_ADDRESS_PREFERENCE, ipAddress)
    }

    override fun setLocationDisabled(locationDisabled: Boolean) {
        preferences.putBoolean(LOCATION_DISABLED_PREFERENCE, locationDisabled)
    }

    override fun setMetricsInfo(metrics: String) {
        preferences.putString(DEVICE_INFO_PREFERENCE, metrics)
    }

    override fun getMetricsInfo(): String {
        // The default is non-null, so the !! depends on MMKV returning that default when the key
        // is missing.
        return preferences.getString(DEVICE_INFO_PREFERENCE, "")!!
    }

    override fun getLocation(): String {
        return preferences.getString(LOCATION_PREFERENCE, "")!!
    }

    override fun getLocationCity(): String {
        return preferences.getString(LOCATION_CITY_PREFERENCE, "")!!
    }

    override fun getLocationCountryCode(): String {
        return preferences.getString(LOCATION_COUNTRY_CODE_PREFERENCE, "")!!
    }

    override fun getLocationIpAddress(): String {
        return preferences.getString(LOCATION_IP_ADDRESS_PREFERENCE, "")!!
    }

    override fun getLocationDisabled(): Boolean {
        // False when the flag was never set or after clear.
        return preferences.getBoolean(LOCATION_DISABLED_PREFERENCE, false)
    }
}
